/*
 * Exposes the sourcing log lookups: a plain DTO by id or by page, and a more detailed DTO keyed
 * either by log id or by order id. Every method forwards to the one injected service and wraps
 * what it returns in a RestResponse. No method adds any logic of its own.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.response.SourceLogRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogSpecificRespDto;
import com.brasanor.cube.center.source.api.query.ISourceLogQueryApi;
import com.brasanor.cube.center.source.biz.service.ISourceLogService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 寻源记录 查询接口
 * </p>
 */
@Service
public class SourceLogQueryApiImpl implements ISourceLogQueryApi {

    @Resource
    private ISourceLogService sourceLogService;
	
    @Override
    public RestResponse<SourceLogRespDto> queryById(Long id) {
        return new RestResponse<SourceLogRespDto>(sourceLogService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<SourceLogRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<PageInfo<SourceLogRespDto>>(sourceLogService.queryByPage(filter, pageNum, pageSize));
    }

    /**
     * Returns the detailed DTO type rather than the plain one that queryById returns, although
     * both are keyed by the log's own id.
     */
    @Override
    public RestResponse<SourceLogSpecificRespDto> querySpecificById(Long id) {
        return new RestResponse<SourceLogSpecificRespDto>(sourceLogService.querySpecificById(id));
    }

    /**
     * Looks up by order id instead of log id. Which log is chosen when one order has several is
     * decided entirely by the service.
     */
    @Override
    public RestResponse<SourceLogSpecificRespDto> querySpecificByOrderId(Long sgOrderId) {
        return new RestResponse<SourceLogSpecificRespDto>(sourceLogService.querySpecificByOrderId(sgOrderId));
    }

}
