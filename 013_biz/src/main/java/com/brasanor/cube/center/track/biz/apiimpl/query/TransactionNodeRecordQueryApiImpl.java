/*
 * Answers queries on transaction node execution records by delegating to the record service and
 * wrapping each result in a RestResponse, with nothing added.
 */
package com.brasanor.cube.center.track.biz.apiimpl.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRecordRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionNodeRecordQueryApi;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeRecordService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 交易节点执行记录 查询服务实现
 */
@Service
public class TransactionNodeRecordQueryApiImpl implements ITransactionNodeRecordQueryApi {

    @Resource
    private ITransactionNodeRecordService transactionNodeRecordService;


    @Override
    public RestResponse<TransactionNodeRecordRespDto> queryById(Long id) {
        return new RestResponse<>(transactionNodeRecordService.queryById(id));
    }

    /**
     * Filter and paging arguments are forwarded unchanged, so the rules for a null or unknown
     * filter and for out-of-range pages are those of the service.
     */
    @Override
    public RestResponse<PageInfo<TransactionNodeRecordRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(transactionNodeRecordService.queryByPage(filter, pageNum, pageSize));
    }

}
