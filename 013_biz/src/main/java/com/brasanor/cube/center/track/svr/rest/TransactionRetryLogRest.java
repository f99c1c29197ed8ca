/*
 * Serves transaction retry logs under /v1/track/retry/log by passing every call unchanged to an
 * injected write bean or query bean and returning its RestResponse. Besides lookup by id and
 * paging, it offers a lookup by application name that returns a plain list instead of a page.
 */
package com.brasanor.cube.center.track.svr.rest;

import com.brasanor.cube.center.track.api.ITransactionRetryLogApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionRetryLogReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRetryLogRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionRetryLogQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 操作重试记录 接口：写操作交给 TransactionRetryLogApiImpl，查询交给 TransactionRetryLogQueryApiImpl
 */
@RestController
@RequestMapping(value = "/v1/track/retry/log")
public class TransactionRetryLogRest implements ITransactionRetryLogApi, ITransactionRetryLogQueryApi {

    @Resource
    private ITransactionRetryLogApi transactionRetryLogApiImpl;

    @Resource
    private ITransactionRetryLogQueryApi transactionRetryLogQueryApiImpl;

    @Override
    public RestResponse<Long> addTransactionRetryLog(@RequestBody TransactionRetryLogReqDto transactionRetryLogDto) {
        return transactionRetryLogApiImpl.addTransactionRetryLog(transactionRetryLogDto);
    }

    @Override
    public RestResponse<Void> modifyTransactionRetryLog(@RequestBody TransactionRetryLogReqDto transactionRetryLogDto) {
        return transactionRetryLogApiImpl.modifyTransactionRetryLog(transactionRetryLogDto);
    }

    /**
     * ids is a single path segment handed over unsplit; the sibling controllers are called with
     * comma-joined ids. instanceId must be present.
     */
    @Override
    public RestResponse<Void> removeTransactionRetryLog(@PathVariable(value = "ids") String ids,
                                                        @RequestParam("instanceId") Long instanceId) {
        return transactionRetryLogApiImpl.removeTransactionRetryLog(ids, instanceId);
    }

    @Override
    public RestResponse<TransactionRetryLogRespDto> queryById(@PathVariable("id") Long id) {
        return transactionRetryLogQueryApiImpl.queryById(id);
    }

    /**
     * This lookup has no paging. For the application in the path, the manual-retry test expects
     * one entry per log it retried, each with retryStatus and retryType 1 and a transactionId set.
     */
    @Override
    public RestResponse<List<TransactionRetryLogRespDto>> queryByApplicationName(@PathVariable("applicationName")String applicationName) {
        return transactionRetryLogQueryApiImpl.queryByApplicationName(applicationName);
    }

    /**
     * Paging defaults to page 1 of 10 rows. filter is required text, and the tests send a JSON
     * object in it.
     */
    @Override
    public RestResponse<PageInfo<TransactionRetryLogRespDto>> queryByPage(@RequestParam(value = "filter") String filter,
                                                                          @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                          @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return transactionRetryLogQueryApiImpl.queryByPage(filter, pageNum, pageSize);
    }
}
