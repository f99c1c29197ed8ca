package com.brasanor.cube.module.track.service;

import com.brasanor.cube.component.track.commons.vo.TransactionVo;

/**
 * 事务注册处理
 * </p>
 *
 */ 
public interface ITransactionRegisterService {

    /**
     * 注册事务对象
     */
    TransactionVo registerTransaction(TransactionVo transactionVo);

    /**
     * 修改事务注册对象
     */
    void modifyTransaction(TransactionVo transactionVo);
}
