package com.brasanor.cube.module.track.service;

import com.brasanor.cube.component.track.commons.vo.TransactionNodeVo;

/**
 * 事务节点注册处理
 * </p>
 *
 */ 
public interface ITransactionNodeRegisterService {

    /**
     * 注册事务节点对象
     */
    TransactionNodeVo registerTransactionNode(TransactionNodeVo transactionNodeVo);

    /**
     * 修改事务节点注册对象
     */
    void modifyTransactionNode(TransactionNodeVo transactionNodeVo);

}
