/*
 * Declares the management actions for first-level distribution clue configurations: add, copy,
 * modify, bulk delete and toggle enabled state. Each method returns a RestResponse directly rather
 * than a plain value.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.DistributionClueActReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueModifyActReqDto;
import com.brasanor.rest.RestResponse;

import java.util.List;

public interface IDistributionClueOptService {

    /**
     * 新增配置
     */
    RestResponse<Long> addDistributionClueOpt(DistributionClueActReqDto reqDto);

    /**
     * 复制配置
     */
    RestResponse<Long> copyDistributionClueOpt(Long id);

    /**
     * 更新配置
     */
    RestResponse<Long> modifyDistributionClueOpt(DistributionClueModifyActReqDto reqDto);

    /**
     * 删除配置
     */
    RestResponse<Void> deleteDistributionClueOpt(List<Long> ids);

    /**
     * 启用/停用
     */
    RestResponse<Void> openEnable(Long id,String enableState);

}
