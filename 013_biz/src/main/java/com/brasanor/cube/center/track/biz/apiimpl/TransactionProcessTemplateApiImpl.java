/*
 * Exposes add, modify and remove for transaction process templates by delegating each call to
 * ITransactionProcessTemplateService and wrapping the result in a RestResponse.
 */
package com.brasanor.cube.center.track.biz.apiimpl;

import com.brasanor.cube.center.track.api.ITransactionProcessTemplateApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionProcessTemplateReqDto;
import com.brasanor.cube.center.track.biz.service.ITransactionProcessTemplateService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TransactionProcessTemplateApiImpl implements ITransactionProcessTemplateApi {

    @Resource
    private ITransactionProcessTemplateService transactionProcessTemplateService;

    @Override
    public RestResponse<Long> addTransactionProcessTemplate(TransactionProcessTemplateReqDto addReqDto) {
        return new RestResponse<>(transactionProcessTemplateService.addTransactionProcessTemplate(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyTransactionProcessTemplate(TransactionProcessTemplateReqDto modifyReqDto) {
        transactionProcessTemplateService.modifyTransactionProcessTemplate(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeTransactionProcessTemplate(String ids, Long instanceId) {
        transactionProcessTemplateService.removeTransactionProcessTemplate(ids, instanceId);
        return RestResponse.VOID;
    }

}
