/*
 * Exposes transaction node call records under /v1/track/node/record, implementing both the write
 * and the query interfaces. Add, modify, remove and retry go to the injected write bean, while the
 * id lookup and paged query go to the query bean. Each method forwards its arguments and returns
 * the bean's response unchanged.
 */
package com.brasanor.cube.center.track.svr.rest;

import com.brasanor.cube.center.track.api.ITransactionNodeRecordApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionNodeRecordReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRecordRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionNodeRecordQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 事务节点调用记录 接口：写操作交给 TransactionNodeRecordApiImpl，查询交给 TransactionNodeRecordQueryApiImpl
 */
@RestController
@RequestMapping(value = "/v1/track/node/record")
public class TransactionNodeRecordRest implements ITransactionNodeRecordApi, ITransactionNodeRecordQueryApi {

    @Resource
    private ITransactionNodeRecordApi transactionNodeRecordApiImpl;

    /**
     * Resolved by field name too, so renaming the field changes which bean is injected.
     */
    @Resource
    private ITransactionNodeRecordQueryApi transactionNodeRecordQueryApiImpl;

    @Override
    public RestResponse<Long> addTransactionNodeRecord(@RequestBody TransactionNodeRecordReqDto transactionNodeRecordReqDto) {
        return transactionNodeRecordApiImpl.addTransactionNodeRecord(transactionNodeRecordReqDto);
    }

    @Override
    public RestResponse<Void> modifyTransactionNodeRecord(@RequestBody TransactionNodeRecordReqDto transactionNodeRecordReqDto) {
        return transactionNodeRecordApiImpl.modifyTransactionNodeRecord(transactionNodeRecordReqDto);
    }

    /**
     * The ids path string and the required instanceId query parameter are passed together to the
     * write bean.
     */
    @Override
    public RestResponse<Void> removeTransactionNodeRecord(@PathVariable(value = "ids") String ids,
                                                          @RequestParam("instanceId") Long instanceId) {
        return transactionNodeRecordApiImpl.removeTransactionNodeRecord(ids, instanceId);
    }

    /**
     * Retries a single record by its path id, with the retry work done by the write bean.
     */
    @Override
    public RestResponse<Void> retryNodeRecord(@PathVariable("id") Long id) {
        return transactionNodeRecordApiImpl.retryNodeRecord(id);
    }

    @Override
    public RestResponse<TransactionNodeRecordRespDto> queryById(@PathVariable(name = "id") Long id) {
        return transactionNodeRecordQueryApiImpl.queryById(id);
    }

    /**
     * A missing pageNum or pageSize becomes 1 or 10, so a call with only filter returns the first
     * ten rows.
     */
    @Override
    public RestResponse<PageInfo<TransactionNodeRecordRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                            @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                            @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return transactionNodeRecordQueryApiImpl.queryByPage(filter, pageNum, pageSize);
    }
}
