/*
 * Provides add, modify and remove for transaction retry logs as thin pass-throughs to
 * ITransactionRetryLogService, wrapping each outcome in a RestResponse and leaving validation to
 * the service.
 */
package com.brasanor.cube.center.track.biz.apiimpl;

import com.brasanor.cube.center.track.api.ITransactionRetryLogApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionRetryLogReqDto;
import com.brasanor.cube.center.track.biz.service.ITransactionRetryLogService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TransactionRetryLogApiImpl implements ITransactionRetryLogApi {

    @Resource
    private ITransactionRetryLogService transactionRetryLogService;

    @Override
    public RestResponse<Long> addTransactionRetryLog(TransactionRetryLogReqDto addReqDto) {
        return new RestResponse<>(transactionRetryLogService.addTransactionRetryLog(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyTransactionRetryLog(TransactionRetryLogReqDto modifyReqDto) {
        transactionRetryLogService.modifyTransactionRetryLog(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeTransactionRetryLog(String ids, Long instanceId) {
        transactionRetryLogService.removeTransactionRetryLog(ids, instanceId);
        return RestResponse.VOID;
    }

}
