/*
 * Answers stability log queries by calling the transaction service and wrapping its result in a
 * RestResponse. The lookup by id and the paged lookup each go to the single injected service, and
 * neither keeps any state.
 */
package com.brasanor.cube.center.track.biz.apiimpl.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionQueryApi;
import com.brasanor.cube.center.track.biz.service.ITransactionService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 稳定性日志 查询服务实现
 */
@Service
public class TransactionQueryApiImpl implements ITransactionQueryApi {

    @Resource
    private ITransactionService transactionService;


    @Override
    public RestResponse<TransactionRespDto> queryById(Long id) {
        transactionService.queryById(id);
        return new RestResponse<>(transactionService.queryById(id));
    }

    /**
     * The filter and paging arguments are forwarded unchanged, and the service builds the
     * PageInfo.
     */
    @Override
    public RestResponse<PageInfo<TransactionRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(transactionService.queryByPage(filter, pageNum, pageSize));
    }

}
