/*
 * Service contract for source logs: add, modify, remove by id string with the modifier's id, and
 * read a log by id, a specific view by log id or order id, or a keyword page.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.SourceLogReqDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogSpecificRespDto;
import com.github.pagehelper.PageInfo;

/**
 * <p>
 * 寻源日志 服务接口
 * </p>
 *
 */
public interface ISourceLogService {

    Long addSourceLog(SourceLogReqDto sourceLogReqDto);

    void modifySourceLog(SourceLogReqDto sourceLogReqDto);

    void removeSourceLog(String ids, Long modifyPersonId);

    SourceLogRespDto queryById(Long id);

    /**
     * The specific view has its own response type, separate from the one queryById returns.
     */
    SourceLogSpecificRespDto querySpecificById(Long id);

    SourceLogSpecificRespDto querySpecificByOrderId(Long orderId);

    PageInfo<SourceLogRespDto> queryByPage(String keyword, Integer pageNum, Integer pageSize);
}
