/*
 * Serves transactions under /v1/track by handing every call straight to one of two injected beans
 * and returning their RestResponse untouched, with no state or checks of its own.
 */
package com.brasanor.cube.center.track.svr.rest;

import com.brasanor.cube.center.track.api.ITransactionApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 事务 接口：写操作交给 TransactionApiImpl，查询交给 TransactionQueryApiImpl
 */
@RestController
@RequestMapping(value = "/v1/track")
public class TransactionRest implements ITransactionApi, ITransactionQueryApi {

    @Resource
    private ITransactionApi transactionApiImpl;

    @Resource
    private ITransactionQueryApi transactionQueryApiImpl;

    @Override
    public RestResponse<Long> addTransaction(@RequestBody TransactionReqDto transactionDto) {
        return transactionApiImpl.addTransaction(transactionDto);
    }

    @Override
    public RestResponse<Void> modifyTransaction(@RequestBody TransactionReqDto transactionDto) {
        return transactionApiImpl.modifyTransaction(transactionDto);
    }

    /**
     * The tests remove a root and its child in one call, as "/v1/track/12,13?instanceId=1".
     * Afterwards both rows still exist, with dr set to 1.
     */
    @Override
    public RestResponse<Void> removeTransaction(@PathVariable(value = "ids") String ids,
                                                @RequestParam("instanceId") Long instanceId) {
        return transactionApiImpl.removeTransaction(ids, instanceId);
    }

    /**
     * The jobs test expects a transaction added without a parent to come back with
     * overTransactionId equal to its own id.
     */
    @Override
    public RestResponse<TransactionRespDto> queryById(@PathVariable(name = "id") Long id) {
        return transactionQueryApiImpl.queryById(id);
    }

    /**
     * Rows marked with dr are not counted: after removal the tests see a total of 0 for the same
     * filter.
     */
    @Override
    public RestResponse<PageInfo<TransactionRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                  @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                  @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return transactionQueryApiImpl.queryByPage(filter, pageNum, pageSize);
    }
}
