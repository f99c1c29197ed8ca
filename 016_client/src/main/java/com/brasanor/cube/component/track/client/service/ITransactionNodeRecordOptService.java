package com.brasanor.cube.component.track.client.service;

import com.brasanor.cube.component.track.client.vo.TransactionNodeRecordVo;

/**
 * 交易节点记录操作接口服务
 *
 */
public interface ITransactionNodeRecordOptService {
    /**
     * 同步交易节点操作记录
     *
     * @param transactionNodeRecordVo
     * @return
     */
    Long saveTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo);

    /**
     * 同步交易节点操作记录更新
     *
     * @param transactionNodeRecordVo
     */
    void modifyTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo);

    /**
     * 异步交易节点操作记录新增
     *
     * @param transactionNodeRecordVo
     * @return
     */
    Long asyncSaveTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo);

    /**
     * 异步交易节点操作记录更新
     *
     * @param transactionNodeRecordVo
     */
    TransactionNodeRecordVo asyncModifyTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo);
}
