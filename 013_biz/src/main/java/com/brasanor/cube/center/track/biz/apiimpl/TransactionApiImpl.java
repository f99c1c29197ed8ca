/*
 * Delegates create, update and delete of transactions to ITransactionService, which Spring injects
 * through @Resource, and wraps each outcome in a RestResponse; modify and remove answer the shared
 * RestResponse.VOID after the service call returns.
 */
package com.brasanor.cube.center.track.biz.apiimpl;

import com.brasanor.cube.center.track.api.ITransactionApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionReqDto;
import com.brasanor.cube.center.track.biz.service.ITransactionService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TransactionApiImpl implements ITransactionApi {

    @Resource
    private ITransactionService transactionService;

    @Override
    public RestResponse<Long> addTransaction(TransactionReqDto addReqDto) {
        return new RestResponse<>(transactionService.addTransaction(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyTransaction(TransactionReqDto modifyReqDto) {
        transactionService.modifyTransaction(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeTransaction(String ids, Long instanceId) {
        transactionService.removeTransaction(ids, instanceId);
        return RestResponse.VOID;
    }

}
