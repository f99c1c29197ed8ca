/*
 * Serves log records under /v1/source/log/, delegating writes to an injected ISourceLogApi and
 * reads to ISourceLogQueryApi. It returns their RestResponse unchanged. Besides the usual add,
 * modify, remove, lookup and paging calls, it exposes two lookups that return
 * SourceLogSpecificRespDto, one by id and one by sgOrderId. Nothing is cached or computed here.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.ISourceLogApi;
import com.brasanor.cube.center.source.api.dto.request.SourceLogReqDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogRespDto;
import com.brasanor.cube.center.source.api.dto.response.SourceLogSpecificRespDto;
import com.brasanor.cube.center.source.api.query.ISourceLogQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 计算日志查看表业务接口实现
 * </p>
 *
 */
@RestController
@RequestMapping("/v1/source/log/")
public class SourceLogRest implements ISourceLogApi, ISourceLogQueryApi {

    @Resource
    private ISourceLogApi        sourceLogApi;
    @Resource
    private ISourceLogQueryApi   sourceLogQueryApi;

    @Override
    public RestResponse<Long> addSourceLog(@RequestBody SourceLogReqDto addReqDto) {
        return sourceLogApi.addSourceLog(addReqDto);
    }

    @Override
    public RestResponse<Void> modifySourceLog(@RequestBody SourceLogReqDto modifyReqDto) {
        return sourceLogApi.modifySourceLog(modifyReqDto);
    }

    /**
     * instanceId is a required request parameter and ids is the raw path segment; both pass
     * through unchanged.
     */
    @Override
    public RestResponse<Void> removeSourceLog(@PathVariable(value = "ids") String ids, @RequestParam(value = "instanceId") Long instanceId) {
        return sourceLogApi.removeSourceLog(ids, instanceId);
    }

    @Override
    public RestResponse<SourceLogRespDto> queryById(@PathVariable(value = "id") Long id) {
        return sourceLogQueryApi.queryById(id);
    }

    /**
     * Absent pageNum and pageSize become 1 and 10, so a call sending only filter reaches
     * queryByPage(filter, 1, 10).
     */
    @Override
    public RestResponse<PageInfo<SourceLogRespDto>> queryByPage(@RequestParam(value = "filter") String filter,
                                                                @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return sourceLogQueryApi.queryByPage(filter, pageNum, pageSize);
    }
    /**
     * Returns the same SourceLogSpecificRespDto shape as querySpecificByOrderId but looks up by
     * id; neither parameter carries a binding annotation in this class.
     */
    @Override
    public RestResponse<SourceLogSpecificRespDto> querySpecificById(Long id){
        return sourceLogQueryApi.querySpecificById(id);
    }

    /**
     * Passes sgOrderId straight to the query bean, which yields the same response type as
     * querySpecificById.
     */
    @Override
    public RestResponse<SourceLogSpecificRespDto> querySpecificByOrderId(Long sgOrderId){
        return sourceLogQueryApi.querySpecificByOrderId(sgOrderId);
    }
}
