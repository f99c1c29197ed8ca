/*
 * Exposes transaction process template details under /v1/track/process/template/detail,
 * implementing both the write and the query interfaces. Add, modify and remove go to the injected
 * write bean, and the id lookup and paged query go to the query bean. Nothing is checked or
 * changed on the way, so each response is exactly what the delegate returned.
 */
package com.brasanor.cube.center.track.svr.rest;

import com.brasanor.cube.center.track.api.ITransactionProcessTemplateDetailApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionProcessTemplateDetailReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionProcessTemplateDetailRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionProcessTemplateDetailQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 事务流程模板明细 接口：写操作交给 TransactionProcessTemplateDetailApiImpl，查询交给 TransactionProcessTemplateDetailQueryApiImpl
 */
@RestController
@RequestMapping(value = "/v1/track/process/template/detail")
public class TransactionProcessTemplateDetailRest implements ITransactionProcessTemplateDetailApi, ITransactionProcessTemplateDetailQueryApi {

    @Resource
    private ITransactionProcessTemplateDetailApi transactionProcessTemplateDetailApiImpl;

    /**
     * The query bean is injected by field name as well, so renaming this field changes which bean
     * is used.
     */
    @Resource
    private ITransactionProcessTemplateDetailQueryApi transactionProcessTemplateDetailQueryApiImpl;

    @Override
    public RestResponse<Long> addTransactionProcessTemplateDetail(@RequestBody TransactionProcessTemplateDetailReqDto transactionProcessTemplateDetailReqDto) {
        return transactionProcessTemplateDetailApiImpl.addTransactionProcessTemplateDetail(transactionProcessTemplateDetailReqDto);
    }

    @Override
    public RestResponse<Void> modifyTransactionProcessTemplateDetail(@RequestBody TransactionProcessTemplateDetailReqDto transactionProcessTemplateDetailReqDto) {
        return transactionProcessTemplateDetailApiImpl.modifyTransactionProcessTemplateDetail(transactionProcessTemplateDetailReqDto);
    }

    /**
     * ids is one path string, and the required instanceId query parameter must be present or the
     * request is rejected before it is delegated.
     */
    @Override
    public RestResponse<Void> removeTransactionProcessTemplateDetail(@PathVariable(value = "ids") String ids,
                                                                     @RequestParam("instanceId") Long instanceId) {
        return transactionProcessTemplateDetailApiImpl.removeTransactionProcessTemplateDetail(ids, instanceId);
    }

    @Override
    public RestResponse<TransactionProcessTemplateDetailRespDto> queryById(@PathVariable(name = "id") Long id) {
        return transactionProcessTemplateDetailQueryApiImpl.queryById(id);
    }

    /**
     * Leaving out pageNum and pageSize gives page 1 with 10 rows; filter has no default and is
     * required.
     */
    @Override
    public RestResponse<PageInfo<TransactionProcessTemplateDetailRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                                       @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                                       @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return transactionProcessTemplateDetailQueryApiImpl.queryByPage(filter, pageNum, pageSize);
    }
}
