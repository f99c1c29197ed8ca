/*
 * Exposes the openapi call log under /v1/track/openapi/log, implementing both the write and the
 * query interfaces. Each method passes its arguments straight to one of two injected beans and
 * returns that bean's response unchanged: add, modify, remove and retry go to the write
 * implementation, and lookups and paged queries go to the query implementation. No checks or
 * conversions happen here, so any validation rules live in those beans.
 */
package com.brasanor.cube.center.track.svr.rest;

import com.brasanor.cube.center.track.api.IPcpOpenapiLogApi;
import com.brasanor.cube.center.track.api.dto.request.PcpOpenapiLogReqDto;
import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiLogRespDto;
import com.brasanor.cube.center.track.api.dto.response.PcpSystemApiLogDataDetailRespDto;
import com.brasanor.cube.center.track.api.dto.response.PcpSystemApiLogRespDto;
import com.brasanor.cube.center.track.api.query.IPcpOpenapiLogQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * pcp接口对接调用日志 接口：写操作交给 PcpOpenapiLogApiImpl，查询交给 PcpOpenapiLogQueryApiImpl
 */
@RestController
@RequestMapping(value = "/v1/track/openapi/log")
public class PcpOpenapiLogRest implements IPcpOpenapiLogApi, IPcpOpenapiLogQueryApi {

    @Resource
    private IPcpOpenapiLogApi pcpOpenapiLogApiImpl;

    /**
     * Resolved by name in the same way, against the query interface that the controller also
     * implements.
     */
    @Resource
    private IPcpOpenapiLogQueryApi pcpOpenapiLogQueryApiImpl;

    @Override
    public RestResponse<Long> addPcpOpenapiLog(@RequestBody PcpOpenapiLogReqDto pcpOpenapiLogReqDto) {
        return pcpOpenapiLogApiImpl.addPcpOpenapiLog(pcpOpenapiLogReqDto);
    }

    @Override
    public RestResponse<Void> modifyPcpOpenapiLog(@RequestBody PcpOpenapiLogReqDto pcpOpenapiLogReqDto) {
        return pcpOpenapiLogApiImpl.modifyPcpOpenapiLog(pcpOpenapiLogReqDto);
    }

    /**
     * ids is one path string covering possibly several ids, and instanceId is a required query
     * parameter, so a call without it is rejected before reaching the bean.
     */
    @Override
    public RestResponse<Void> removePcpOpenapiLog(@PathVariable(value = "ids") String ids,
                                                  @RequestParam("instanceId") Long instanceId) {
        return pcpOpenapiLogApiImpl.removePcpOpenapiLog(ids, instanceId);
    }

    /**
     * Retry takes a single id from the path and leaves the retry work to the write bean.
     */
    @Override
    public RestResponse<Void> retryPcpOpenapiLog(@PathVariable("id") Long id) {
        return pcpOpenapiLogApiImpl.retryPcpOpenapiLog(id);
    }

    @Override
    public RestResponse<PcpOpenapiLogRespDto> queryById(@PathVariable(name = "id") Long id) {
        return pcpOpenapiLogQueryApiImpl.queryById(id);
    }

    /**
     * filter is required, while pageNum and pageSize default to 1 and 10; a call giving only
     * filter asks for the first ten rows.
     */
    @Override
    public RestResponse<PageInfo<PcpOpenapiLogRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                    @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                    @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return pcpOpenapiLogQueryApiImpl.queryByPage(filter, pageNum, pageSize);
    }

    /**
     * System API log pages use the same parameter rules and go to the same query bean as the
     * openapi log pages.
     */
    @Override
    public RestResponse<PageInfo<PcpSystemApiLogRespDto>> queryPcpSystemApiLogPage(@RequestParam(name = "filter") String filter,
                                                                                   @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                                   @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return pcpOpenapiLogQueryApiImpl.queryPcpSystemApiLogPage(filter, pageNum, pageSize);
    }

    /**
     * Reads the data detail of one log entry by its path id.
     */
    @Override
    public RestResponse<PcpSystemApiLogDataDetailRespDto> queryDataDetailById(@PathVariable(name = "id") Long id) {
        return pcpOpenapiLogQueryApiImpl.queryDataDetailById(id);
    }
}
