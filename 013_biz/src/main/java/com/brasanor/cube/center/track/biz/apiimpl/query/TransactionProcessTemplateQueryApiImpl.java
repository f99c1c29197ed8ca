/*
 * Answers process template queries by delegating to the template service and wrapping each result
 * in a RestResponse. The class is marked as a transaction action and queryById as a tracking node,
 * so the tracking component's aspect records that call; the paged query carries no tracking
 * annotation.
 */
package com.brasanor.cube.center.track.biz.apiimpl.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionProcessTemplateRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionProcessTemplateQueryApi;
import com.brasanor.cube.center.track.biz.service.ITransactionProcessTemplateService;
import com.brasanor.cube.component.track.commons.aspect.annotation.TrackLogNode;
import com.brasanor.cube.component.track.commons.aspect.annotation.TransactionAction;
import com.brasanor.cube.component.track.commons.constant.TrackLogBizMetaDataType;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 流程模板 查询服务实现
 */
@Service

@TransactionAction
public class TransactionProcessTemplateQueryApiImpl implements ITransactionProcessTemplateQueryApi {

    @Resource
    private ITransactionProcessTemplateService transactionProcessTemplateService;


    /**
     * Keys and values pair up by position: requestUrl takes a fixed local URL and requestBody
     * takes the expression "#id", while responseBody maps to the result field data and resultCode
     * to resultCode, both typed as field definitions. The node is recorded under the code
     * addTransactionProcessTemplate.
     */
    @Override
    @TrackLogNode(nodeBizCode = "addTransactionProcessTemplate", nodeBizParamsKeys = {"requestUrl", "requestBody"}, nodeBizParamsValues = {"http://127.0.0.1:8080/addTransactionProcessTemplate", "#id"}, nodeBizResultKeys = {"responseBody", "resultCode"}, nodeBizResultValues = {"data", "resultCode"}, nodeBizResultValueTypes = {TrackLogBizMetaDataType.FIELD_DEFINE, TrackLogBizMetaDataType.FIELD_DEFINE})
    public RestResponse<TransactionProcessTemplateRespDto> queryById(Long id) {
        return new RestResponse<>(transactionProcessTemplateService.queryById(id));
    }

    @Override
    public RestResponse<PageInfo<TransactionProcessTemplateRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(transactionProcessTemplateService.queryByPage(filter, pageNum, pageSize));
    }

}
