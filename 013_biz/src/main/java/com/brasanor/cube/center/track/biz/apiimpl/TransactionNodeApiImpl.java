/*
 * Serves add, modify and remove for transaction nodes by forwarding each request DTO or id string
 * to ITransactionNodeService and wrapping what comes back in a RestResponse, adding no checks of
 * its own.
 */
package com.brasanor.cube.center.track.biz.apiimpl;

import com.brasanor.cube.center.track.api.ITransactionNodeApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionNodeReqDto;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TransactionNodeApiImpl implements ITransactionNodeApi {

    @Resource
    private ITransactionNodeService transactionNodeService;

    @Override
    public RestResponse<Long> addTransactionNode(TransactionNodeReqDto addReqDto) {
        return new RestResponse<>(transactionNodeService.addTransactionNode(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyTransactionNode(TransactionNodeReqDto modifyReqDto) {
        transactionNodeService.modifyTransactionNode(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeTransactionNode(String ids, Long instanceId) {
        transactionNodeService.removeTransactionNode(ids, instanceId);
        return RestResponse.VOID;
    }

}
