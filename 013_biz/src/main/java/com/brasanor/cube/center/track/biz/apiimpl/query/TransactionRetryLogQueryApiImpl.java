/*
 * Answers retry log queries by delegating to the retry log service and wrapping each result in a
 * RestResponse. Besides the id and paged lookups, it offers a lookup by application name that
 * returns a plain list.
 */
package com.brasanor.cube.center.track.biz.apiimpl.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionRetryLogRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionRetryLogQueryApi;
import com.brasanor.cube.center.track.biz.service.ITransactionRetryLogService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 重试日志表 查询服务实现
 */
@Service
public class TransactionRetryLogQueryApiImpl implements ITransactionRetryLogQueryApi {

    @Resource
    private ITransactionRetryLogService transactionRetryLogService;


    @Override
    public RestResponse<TransactionRetryLogRespDto> queryById(Long id) {
        return new RestResponse<>(transactionRetryLogService.queryById(id));
    }

    /**
     * Paging arguments pass through unchanged, so page bounds are handled by the service.
     */
    @Override
    public RestResponse<PageInfo<TransactionRetryLogRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(transactionRetryLogService.queryByPage(filter, pageNum, pageSize));
    }

    /**
     * The list is not paged, so every matching retry log for the given application name is
     * returned in one response.
     */
    @Override
    public RestResponse<List<TransactionRetryLogRespDto>> queryByApplicationName(String applicationName) {
        return new RestResponse<>(transactionRetryLogService.queryByApplicationName(applicationName));
    }

}
