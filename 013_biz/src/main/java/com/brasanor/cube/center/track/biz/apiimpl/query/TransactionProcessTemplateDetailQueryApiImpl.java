/*
 * Answers queries on node process detail definitions by passing each call to the detail service
 * and wrapping the returned DTO or page in a RestResponse. No validation or mapping happens here.
 */
package com.brasanor.cube.center.track.biz.apiimpl.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionProcessTemplateDetailRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionProcessTemplateDetailQueryApi;
import com.brasanor.cube.center.track.biz.service.ITransactionProcessTemplateDetailService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 节点流程详情定义表 查询服务实现
 */
@Service
public class TransactionProcessTemplateDetailQueryApiImpl implements ITransactionProcessTemplateDetailQueryApi {

    @Resource
    private ITransactionProcessTemplateDetailService transactionProcessTemplateDetailService;


    @Override
    public RestResponse<TransactionProcessTemplateDetailRespDto> queryById(Long id) {
        return new RestResponse<>(transactionProcessTemplateDetailService.queryById(id));
    }

    /**
     * All three arguments reach the service unchanged, so how an empty filter or a missing page
     * size behaves depends on the service.
     */
    @Override
    public RestResponse<PageInfo<TransactionProcessTemplateDetailRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(transactionProcessTemplateDetailService.queryByPage(filter, pageNum, pageSize));
    }

}
