/*
 * Answers transaction node queries by handing each call to the node service and wrapping its
 * result in a RestResponse, with no extra checks.
 */
package com.brasanor.cube.center.track.biz.apiimpl.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.brasanor.cube.center.track.api.query.ITransactionNodeQueryApi;
import com.brasanor.cube.center.track.biz.service.ITransactionNodeService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 交易节点 查询服务实现
 */
@Service
public class TransactionNodeQueryApiImpl implements ITransactionNodeQueryApi {

    @Resource
    private ITransactionNodeService transactionNodeService;


    @Override
    public RestResponse<TransactionNodeRespDto> queryById(Long id) {
        return new RestResponse<>(transactionNodeService.queryById(id));
    }

    /**
     * The filter text and paging values go straight to the service, which interprets them and
     * returns the page with its counts.
     */
    @Override
    public RestResponse<PageInfo<TransactionNodeRespDto>> queryByPage(String filter, Integer pageNum, Integer pageSize) {
        return new RestResponse<>(transactionNodeService.queryByPage(filter, pageNum, pageSize));
    }

}
