/*
 * Forwards add, modify and remove requests for transaction process template details to
 * ITransactionProcessTemplateDetailService, which @Resource injects by field name or, failing
 * that, by type, and wraps each result in a RestResponse.
 */
package com.brasanor.cube.center.track.biz.apiimpl;

import com.brasanor.cube.center.track.api.ITransactionProcessTemplateDetailApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionProcessTemplateDetailReqDto;
import com.brasanor.cube.center.track.biz.service.ITransactionProcessTemplateDetailService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class TransactionProcessTemplateDetailApiImpl implements ITransactionProcessTemplateDetailApi {

    @Resource
    private ITransactionProcessTemplateDetailService transactionProcessTemplateDetailService;

    @Override
    public RestResponse<Long> addTransactionProcessTemplateDetail(TransactionProcessTemplateDetailReqDto addReqDto) {
        return new RestResponse<>(transactionProcessTemplateDetailService.addTransactionProcessTemplateDetail(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyTransactionProcessTemplateDetail(TransactionProcessTemplateDetailReqDto modifyReqDto) {
        transactionProcessTemplateDetailService.modifyTransactionProcessTemplateDetail(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeTransactionProcessTemplateDetail(String ids, Long instanceId) {
        transactionProcessTemplateDetailService.removeTransactionProcessTemplateDetail(ids, instanceId);
        return RestResponse.VOID;
    }

}
