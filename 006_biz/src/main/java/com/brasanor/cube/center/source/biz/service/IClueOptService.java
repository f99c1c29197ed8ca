/*
 * Declares the management actions for clue configurations: add, copy, modify, delete in bulk, and
 * toggle enabled state. Unlike most service interfaces alongside it, each method returns a
 * RestResponse itself rather than a plain value.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.ClueActReqDto;
import com.brasanor.cube.center.source.api.dto.request.ClueModifyActReqDto;
import com.brasanor.rest.RestResponse;

import java.util.List;

public interface IClueOptService {

    /**
     * 新增配置
     */
    RestResponse<Long> addClueOpt(ClueActReqDto reqDto);

    /**
     * 复制配置
     */
    RestResponse<Long> copyClueOpt(Long id);

    /**
     * 更新配置
     */
    RestResponse<Long> modifyClueOpt(ClueModifyActReqDto reqDto);

    /**
     * 删除配置
     */
    RestResponse<Void> deleteClueOpt(List<Long> ids);

    /**
     * 启用/停用
     */
    RestResponse<Void> openEnable(Long id,String enableState);

}
