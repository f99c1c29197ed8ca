/*
 * Wraps methods carrying TransactionNodeAction or OpenApiExecuteLog, or any method of a type
 * carrying TransactionNodeAction, and hands the whole call to the node executor as an N_POINT
 * node. Spring orders advice by the Order value, lower first. With 999 here against 1 on the
 * transaction aspect, this advice runs inside the transaction advice when both match a method.
 */
package com.brasanor.cube.component.track.client.aspect;

import com.brasanor.cube.component.track.commons.constant.TransactionNodeTypeEnum;
import com.brasanor.cube.component.track.client.executor.TransactionTrackNodeExecutor;

import javax.annotation.Resource;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;

/**
 * 事务节点跟踪切面
 */
@Aspect
@Order(999)
// spring的切面排序,代表的是order顺序,非执行顺序
public class TransactionNodeActionAspect {
    private static final Logger logger = LoggerFactory.getLogger(TransactionNodeActionAspect.class);

    @Resource
    private TransactionTrackNodeExecutor transactionTrackNodeExecutor;

    public TransactionNodeActionAspect() {
        logger.info("TransactionNodeActionAspect已装载");

    }

    @Pointcut("@annotation(com.brasanor.cube.component.track.commons.aspect.annotation.TransactionNodeAction)"//
    + " || @annotation(com.brasanor.cube.component.track.commons.aspect.annotation.OpenApiExecuteLog)"//
    + " || @within(com.brasanor.cube.component.track.commons.aspect.annotation.TransactionNodeAction)")
    public void transactionNodeActionAop() {
    }

    @Around("transactionNodeActionAop()")
    public Object around(ProceedingJoinPoint point) throws Throwable {
        // Returns whatever the executor returns and lets its exceptions pass unchanged. This
        // aspect does no context handling of its own.
        return transactionTrackNodeExecutor.transactionNodeActionAround(point, TransactionNodeTypeEnum.N_POINT);
    }
}
