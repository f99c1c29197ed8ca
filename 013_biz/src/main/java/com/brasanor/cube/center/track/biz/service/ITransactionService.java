package com.brasanor.cube.center.track.biz.service;

import com.brasanor.cube.center.track.api.dto.request.TransactionReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRespDto;
import com.github.pagehelper.PageInfo;

/**
 * Service for transactions, with add, modify, remove, single lookup and paged query operations.
 */
public interface ITransactionService {

    /**
     * 新增
     * @param transactionReqDto
     * @return
     */
    Long addTransaction(TransactionReqDto transactionReqDto);

    /**
     * 修改
     * @param transactionReqDto
     */
    void modifyTransaction(TransactionReqDto transactionReqDto);

    /**
     * 删除业务对象
     * @param ids
     * @param extId
     */
    void removeTransaction(String ids, Long extId);

    /**
     * 查询业务对象
     * @param id
     * @return
     */
    TransactionRespDto queryById(Long id);

    /**
     * 查询业务对象列表
     * @param filter 过滤条件
     * @param pageNum
     * @param pageSize
     * @return TransactionRespDto List
     */
    PageInfo<TransactionRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);
}
