/*
 * Exposes transaction nodes under /v1/track/node, implementing both the write and the query
 * interfaces. Add, modify and remove go to the injected write bean, and the id lookup and paged
 * query go to the query bean. Each response is passed back unchanged.
 */
package com.brasanor.cube.center.track.svr.rest;

import com.brasanor.cube.center.track.api.ITransactionNodeApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionNodeReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionNodeQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 事务节点 接口：写操作交给 TransactionNodeApiImpl，查询交给 TransactionNodeQueryApiImpl
 */
@RestController
@RequestMapping(value = "/v1/track/node")
public class TransactionNodeRest implements ITransactionNodeApi, ITransactionNodeQueryApi {

    /**
     * Injected by field name first, since this controller is itself an implementation of this
     * interface.
     */
    @Resource
    private ITransactionNodeApi transactionNodeApiImpl;

    /**
     * Resolved by field name in the same way against the query interface.
     */
    @Resource
    private ITransactionNodeQueryApi transactionNodeQueryApiImpl;

    @Override
    public RestResponse<Long> addTransactionNode(@RequestBody TransactionNodeReqDto transactionNodeDto) {
        return transactionNodeApiImpl.addTransactionNode(transactionNodeDto);
    }

    @Override
    public RestResponse<Void> modifyTransactionNode(@RequestBody TransactionNodeReqDto transactionNodeDto) {
        return transactionNodeApiImpl.modifyTransactionNode(transactionNodeDto);
    }

    /**
     * The ids path string and the required instanceId query parameter go to the write bean
     * untouched.
     */
    @Override
    public RestResponse<Void> removeTransactionNode(@PathVariable(value = "ids") String ids,
                                                    @RequestParam("instanceId") Long instanceId) {
        return transactionNodeApiImpl.removeTransactionNode(ids, instanceId);
    }

    @Override
    public RestResponse<TransactionNodeRespDto> queryById(@PathVariable(name = "id") Long id) {
        return transactionNodeQueryApiImpl.queryById(id);
    }

    /**
     * filter is required; pageNum defaults to 1 and pageSize to 10.
     */
    @Override
    public RestResponse<PageInfo<TransactionNodeRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                      @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                      @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return transactionNodeQueryApiImpl.queryByPage(filter, pageNum, pageSize);
    }
}
