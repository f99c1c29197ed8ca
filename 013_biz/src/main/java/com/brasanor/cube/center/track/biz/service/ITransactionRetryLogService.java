package com.brasanor.cube.center.track.biz.service;

import com.brasanor.cube.center.track.api.dto.request.TransactionRetryLogReqDto;
import com.brasanor.cube.center.track.api.dto.response.TransactionRetryLogRespDto;
import com.github.pagehelper.PageInfo;

import java.util.List;

/**
 * Service for transaction retry logs; it can look up retries by node record id or by application
 * name.
 */
public interface ITransactionRetryLogService {

    /**
     * 新增
     * @param transactionRetryLogReqDto
     * @return
     */
    Long addTransactionRetryLog(TransactionRetryLogReqDto transactionRetryLogReqDto);

    /**
     * 修改
     * @param transactionRetryLogReqDto
     */
    void modifyTransactionRetryLog(TransactionRetryLogReqDto transactionRetryLogReqDto);

    /**
     * 删除业务对象
     * @param ids
     * @param extId
     */
    void removeTransactionRetryLog(String ids, Long extId);

    /**
     * 查询业务对象
     * @param id
     * @return
     */
    TransactionRetryLogRespDto queryById(Long id);

    /**
     * 根据记录节点Id 找到重试信息
     * @param nodeRecordId
     * @return
     */
    List<TransactionRetryLogRespDto> queryByNodeRecordId(Long nodeRecordId);

    /**
     * 查询业务对象列表
     * @param filter 过滤条件
     * @param pageNum
     * @param pageSize
     * @return TransactionRetryLogRespDto List
     */
    PageInfo<TransactionRetryLogRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);

    /**
     * 根据应用名称查询重试记录
     * @param applicationName
     * @return
     */
    List<TransactionRetryLogRespDto> queryByApplicationName(String applicationName);
}
