package com.brasanor.cube.module.track.service;

import com.brasanor.cube.component.track.commons.vo.TransactionNodeRecordVo;

/**
 * 事务节点记录操作
 * </p>
 *
 */ 
public interface ITransactionNodeRecordOptService {

    /**
     * 保存事务节点操作记录对象
     */
    Long saveTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo);

    /**
     * 修改事务节点操作记录对象
     */
    void modifyTransactionNodeRecord(TransactionNodeRecordVo transactionNodeRecordVo);

}
