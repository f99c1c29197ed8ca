package com.brasanor.cube.component.track.client.service;

import com.brasanor.cube.component.track.client.vo.TransactionNodeVo;

/**
 * 交易节点注册接口服务
 *
 */
public interface ITransactionNodeRegisterService {
    /**
     * 同步交易节点注册
     *
     * @param transactionNodeVo
     * @return
     */
    TransactionNodeVo registerTransactionNode(TransactionNodeVo transactionNodeVo);

    /**
     * 同步交易节点更新
     *
     * @param transactionNodeVo
     */
    void modifyTransactionNode(TransactionNodeVo transactionNodeVo);

    /**
     * 异步交易节点注册
     *
     * @param transactionNodeVo
     * @return
     */
    TransactionNodeVo asyncRegisterTransactionNode(TransactionNodeVo transactionNodeVo);

    /**
     * 异步交易节点更新
     *
     * @param transactionNodeVo
     */
    void asyncModifyTransactionNode(TransactionNodeVo transactionNodeVo);
}
