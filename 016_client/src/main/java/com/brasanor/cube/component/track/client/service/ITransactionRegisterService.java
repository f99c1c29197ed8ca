package com.brasanor.cube.component.track.client.service;

import com.brasanor.cube.component.track.client.vo.TransactionVo;

/**
 * 交易注册接口服务
 *
 */
public interface ITransactionRegisterService {
    /**
     * 同步交易注册
     *
     * @param transactionVo
     * @return
     */
    TransactionVo registerTransaction(TransactionVo transactionVo);

    /**
     * 同步交易更新
     *
     * @param transactionVo
     */
    void modifyTransaction(TransactionVo transactionVo);

    /**
     * 异步交易注册
     *
     * @param transactionVo
     * @return
     */
    TransactionVo asyncRegisterTransaction(TransactionVo transactionVo);

    /**
     * 异步交易更新
     *
     * @param transactionVo
     */
    void asyncModifyTransaction(TransactionVo transactionVo);
}
