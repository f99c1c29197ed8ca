/*
 * Serves process templates under /v1/track/process/template by passing each call's arguments
 * unchanged to one of two injected beans and returning that bean's RestResponse as it is. The
 * controller keeps no state and makes no checks of its own, so validation, paging and removal
 * rules all sit in the delegates.
 */
package com.brasanor.cube.center.track.svr.rest;

import com.brasanor.cube.center.track.api.ITransactionProcessTemplateApi;
import com.brasanor.cube.center.track.api.dto.request.TransactionProcessTemplateReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionProcessTemplateRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionProcessTemplateQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 事务流程模板 接口：写操作交给 TransactionProcessTemplateApiImpl，查询交给 TransactionProcessTemplateQueryApiImpl
 */
@RestController
@RequestMapping(value = "/v1/track/process/template")
public class TransactionProcessTemplateRest implements ITransactionProcessTemplateApi, ITransactionProcessTemplateQueryApi {

    @Resource
    private ITransactionProcessTemplateApi transactionProcessTemplateApiImpl;

    /**
     * The same by-name rule applies here, for the query interface.
     */
    @Resource
    private ITransactionProcessTemplateQueryApi transactionProcessTemplateQueryApiImpl;

    @Override
    public RestResponse<Long> addTransactionProcessTemplate(@RequestBody TransactionProcessTemplateReqDto transactionProcessTemplateDto) {
        return transactionProcessTemplateApiImpl.addTransactionProcessTemplate(transactionProcessTemplateDto);
    }

    @Override
    public RestResponse<Void> modifyTransactionProcessTemplate(@RequestBody TransactionProcessTemplateReqDto transactionProcessTemplateDto) {
        return transactionProcessTemplateApiImpl.modifyTransactionProcessTemplate(transactionProcessTemplateDto);
    }

    /**
     * ids is one path segment passed on unsplit, and callers send comma-joined ids such as "7,8".
     * instanceId is a required query parameter, so Spring rejects a request without it before the
     * delegate runs.
     */
    @Override
    public RestResponse<Void> removeTransactionProcessTemplate(@PathVariable(value = "ids") String ids,
                                                               @RequestParam("instanceId") Long instanceId) {
        return transactionProcessTemplateApiImpl.removeTransactionProcessTemplate(ids, instanceId);
    }

    @Override
    public RestResponse<TransactionProcessTemplateRespDto> queryById(@PathVariable(name = "id") Long id) {
        return transactionProcessTemplateQueryApiImpl.queryById(id);
    }

    /**
     * filter is required text that the tests fill with a JSON object such as
     * {"transactionCode":"SALE_SYNC_x"}. When page number and size are left out they fall back to
     * 1 and 10.
     */
    @Override
    public RestResponse<PageInfo<TransactionProcessTemplateRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                                 @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                                 @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize) {
        return transactionProcessTemplateQueryApiImpl.queryByPage(filter, pageNum, pageSize);
    }
}
