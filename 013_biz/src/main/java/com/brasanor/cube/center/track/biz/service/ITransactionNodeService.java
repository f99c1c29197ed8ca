package com.brasanor.cube.center.track.biz.service;

import com.brasanor.cube.center.track.api.dto.request.TransactionNodeReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service for transaction nodes; queryByReqDto returns an unpaged list that matches the request
 * fields.
 */
public interface ITransactionNodeService {

    /**
     * 新增
     * @param transactionNodeReqDto
     * @return
     */
    Long addTransactionNode(TransactionNodeReqDto transactionNodeReqDto);

    /**
     * 修改
     * @param transactionNodeReqDto
     */
    void modifyTransactionNode(TransactionNodeReqDto transactionNodeReqDto);

    /**
     * 删除业务对象
     * @param ids
     * @param extId
     */
    void removeTransactionNode(String ids, Long extId);

    /**
     * 查询业务对象
     * @param id
     * @return
     */
    TransactionNodeRespDto queryById(Long id);

    /**
     * 查询业务对象列表
     * @param filter 过滤条件
     * @param pageNum
     * @param pageSize
     * @return TransactionNodeRespDto List
     */
    PageInfo<TransactionNodeRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    /**
     * 根据条件查询节点列表
     * @param transactionNodeReqDto
     * @return
     */
    List<TransactionNodeRespDto> queryByReqDto(TransactionNodeReqDto transactionNodeReqDto);
}
