package com.brasanor.cube.component.track.client.executor;

import com.brasanor.cube.component.track.commons.constant.TransactionNodeTypeEnum;
import com.brasanor.cube.component.track.commons.vo.TransactionTrackNodeResult;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 交易跟踪执行器
 *
 */
public interface TransactionTrackNodeExecutor {

    /**
     * 交易动作
     * @param point
     * @param transactionNodeTypeEnum
     * @return
     */
    TransactionTrackNodeResult transactionNodeAction(ProceedingJoinPoint point, TransactionNodeTypeEnum transactionNodeTypeEnum);

    /**
     * 交易动作
     * @param point
     * @param transactionNodeTypeEnum
     * @return
     */
    Object transactionNodeActionAround(ProceedingJoinPoint point, TransactionNodeTypeEnum transactionNodeTypeEnum) throws Throwable;

    /**
     * 交易跟踪结束
     * @param result
     * @param obj
     * @param throwable
     */
    void transactionNodeEnd(ProceedingJoinPoint point, TransactionTrackNodeResult result, Object obj, Throwable throwable);

}
