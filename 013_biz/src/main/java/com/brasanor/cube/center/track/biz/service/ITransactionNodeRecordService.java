package com.brasanor.cube.center.track.biz.service;

import com.brasanor.cube.center.track.api.dto.request.TransactionNodeRecordReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRecordRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service for transaction node records; queryByReqDto returns an unpaged list that matches the
 * request fields.
 */
public interface ITransactionNodeRecordService {

    /**
     * 新增
     * @param transactionNodeRecordReqDto
     * @return
     */
    Long addTransactionNodeRecord(TransactionNodeRecordReqDto transactionNodeRecordReqDto);

    /**
     * 修改
     * @param transactionNodeRecordReqDto
     */
    void modifyTransactionNodeRecord(TransactionNodeRecordReqDto transactionNodeRecordReqDto);

    /**
     * 删除业务对象
     * @param ids
     * @param extId
     */
    void removeTransactionNodeRecord(String ids, Long extId);

    /**
     * 查询业务对象
     * @param id
     * @return
     */
    TransactionNodeRecordRespDto queryById(Long id);

    /**
     * 查询业务对象列表
     * @param filter 过滤条件
     * @param pageNum
     * @param pageSize
     * @return TransactionNodeRecordRespDto List
     */
    PageInfo<TransactionNodeRecordRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    /**
     * 查询列表
     * @param reqDto
     * @return
     */
    List<TransactionNodeRecordRespDto> queryByReqDto(TransactionNodeRecordReqDto reqDto);
}
