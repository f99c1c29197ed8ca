/*
 * Service contract for source log detail rows: add one or a list, modify, remove by id string with
 * the modifier's id, and read by id, by parent log id or as a keyword page.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.SourceLogDetailReqDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogDetailRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * <p>
 * 寻源日志详情 服务接口
 * </p>
 *
 */
public interface ISourceLogDetailService {

    Long addSourceLogDetail(SourceLogDetailReqDto sourceLogDetailReqDto);

    /**
     * The wildcard lets callers pass lists of any request DTO subtype.
     */
    int addSourceLogDetailList(List<? extends SourceLogDetailReqDto> reqDtoList);

    void modifySourceLogDetail(SourceLogDetailReqDto sourceLogDetailReqDto);

    void removeSourceLogDetail(String ids, Long modifyPersonId);

    SourceLogDetailRespDto queryById(Long id);

    List<SourceLogDetailRespDto> queryByLogId(Long logId);

    PageInfo<SourceLogDetailRespDto> queryByPage(String keyword, Integer pageNum, Integer pageSize);
}
