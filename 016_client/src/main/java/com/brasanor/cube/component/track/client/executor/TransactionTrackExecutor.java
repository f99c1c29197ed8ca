package com.brasanor.cube.component.track.client.executor;

import com.brasanor.cube.component.track.commons.vo.TransactionTrackResult;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 交易跟踪执行器
 *
 */
public interface TransactionTrackExecutor {

    /**
     * 交易动作
     * @param point
     * @return
     */
    TransactionTrackResult transactionAction(ProceedingJoinPoint point);

    /**
     * 交易跟踪结束
     * @param result
     * @param obj
     * @param throwable
     */
    void transactionEnd(TransactionTrackResult result, Object obj, Throwable throwable);

}
