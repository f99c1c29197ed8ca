/*
 * Records each intercepted call as a tracked transaction. transactionAction builds a TransactionVo
 * from the join point and registers it, either through TransactionAsync or directly through
 * ITransactionRegisterService depending on asyncCollect. It then returns a result that pairs the
 * new transaction with the one that was current before it. It also makes the new transaction the
 * current "transaction.process" entry in ServerContextUtils, and seeds "transaction.overall" when
 * that entry is absent. transactionEnd later sends a status update by the same route, so it needs
 * the result that transactionAction returned, because that result's transaction id is what the
 * update targets.
 */
package com.brasanor.cube.component.track.client.executor;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.component.track.client.build.TransactionVoBuilder;
import com.brasanor.cube.component.track.client.config.TransactionTrackClientConfigVo;
import com.brasanor.cube.component.track.commons.constant.CollectExecutorMethodType;
import com.brasanor.cube.component.track.commons.constant.TransactionStatusEnum;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionTrackResult;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;
import com.brasanor.cube.module.track.service.ITransactionRegisterService;

import javax.annotation.Resource;

import org.aspectj.lang.ProceedingJoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 默认实现
 *
 */
public class DefaultTransactionTrackExecutor implements TransactionTrackExecutor {

    private static final Logger logger = LoggerFactory.getLogger(DefaultTransactionTrackExecutor.class);

    @Resource
    private ITransactionRegisterService transactionRegisterService;

    @Resource
    private TransactionAsync transactionAsync;

    @Resource
    private TransactionTrackClientConfigVo transactionTrackClientConfigVo;

    @Override
    public TransactionTrackResult transactionAction(ProceedingJoinPoint point) {
        logger.debug("【TransactionTrackExecutor.transactionAction】class.method={}.{}", point.getSignature().getDeclaringTypeName(), point.getSignature().getName());
        TransactionVoBuilder builder = new TransactionVoBuilder();
        TransactionVo transactionVo = builder.build(point);
        logger.debug("【TransactionTrackExecutor.builder.vo】vo={}", JSON.toJSONString(transactionVo));

        if (transactionTrackClientConfigVo.isAsyncCollect()) {
            // In async mode the object handed back by TransactionAsync replaces the built VO and
            // is cast to TransactionVo. Its id is the one that the later status update in
            // transactionEnd carries.
            transactionVo = (TransactionVo) transactionAsync.registerTransactionExecuteVo(CollectExecutorMethodType.TT_SAVE_API,transactionVo);
        } else {
            transactionVo = transactionRegisterService.registerTransaction(transactionVo);
        }
        // Registration happens before the context swap, so the returned result already holds the
        // registered transaction and its parent is still the previous process entry.
        return buildTransactionTrackResultAndResetContext(transactionVo);
    }

    @Override
    public void transactionEnd(TransactionTrackResult result, Object obj, Throwable isThrowable) {
        // Any Throwable is logged and swallowed here, including a null result, a serialization
        // failure or a failed update call. Nothing is thrown from transactionEnd.
        try {
            logger.debug("【TransactionTrackExecutor.transactionEnd】result={}，obj={}, isThrowable={}", JSON.toJSONString(result), JSON.toJSONString(obj), isThrowable != null);
            if(isThrowable != null){
                logger.debug("【TransactionTrackExecutor.transactionEnd】throwable:" + isThrowable.getMessage(), isThrowable);
            }
            TransactionVo updateTransactionVo = buildUpdateTransactionVo(result.getTransactionVo(), obj, isThrowable);
            if (transactionTrackClientConfigVo.isAsyncCollect()) {
                transactionAsync.registerTransactionExecuteVo(CollectExecutorMethodType.TT_MODIFY_API,updateTransactionVo);
            } else {
                transactionRegisterService.modifyTransaction(updateTransactionVo);
            }
        } catch (Throwable e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * 更新事务上下文
     */
    public void rebuildTransactionContext(TransactionVo transactionVo) {
        TransactionVo overallTransaction = ServerContextUtils.loadTransactionVoByContext("transaction.overall", "transaction.overall.json");

        // Only a transaction that finds no overall entry becomes the overall one, with
        // overTransactionId set to its own id. Later transactions leave both the overall entry and
        // their overTransactionId untouched here.
        if (overallTransaction == null) {
            transactionVo.setOverTransactionId(transactionVo.getId());
            ServerContextUtils.set("transaction.overall", transactionVo);
        }
        // The process entry is overwritten on every call, so a nested call replaces its caller's
        // entry, and nothing in this class restores the earlier value.
        ServerContextUtils.set("transaction.process", transactionVo);
    }

    /**
     * 设置追溯结果（父事务取自当前上下文），并将上下文更新为当前事务数据
     */
    public TransactionTrackResult buildTransactionTrackResultAndResetContext(TransactionVo transactionVo) {
        TransactionTrackResult transactionTrackResult = new TransactionTrackResult();
        transactionTrackResult.setTransactionVo(transactionVo);
        // This read must come before rebuildTransactionContext, which overwrites the process
        // entry. That order makes the parent the transaction that was current before this call.
        // The parent can be null when the context has no process entry.
        TransactionVo processTransaction = ServerContextUtils.loadTransactionVoByContext("transaction.process", "transaction.process.json");
        transactionTrackResult.setParentTransactionVo(processTransaction);
        rebuildTransactionContext(transactionVo);
        return transactionTrackResult;
    }


    /**
     * Only id and status are sent. Any completion without a throwable, including a void method or
     * a null return, is marked T_SUCCESS here.
     */
    public TransactionVo buildUpdateTransactionVo(TransactionVo resultTransactionVo, Object obj, Throwable isThrowable) {
        TransactionVo updateTransactionVo = new TransactionVo();
        updateTransactionVo.setId(resultTransactionVo.getId());
        if (isThrowable == null) {
            updateTransactionVo.setTransactionStatus(TransactionStatusEnum.T_SUCCESS.getCode());
        } else if (isThrowable != null) {
            updateTransactionVo.setTransactionStatus(TransactionStatusEnum.T_ERROR.getCode());
        }
        return updateTransactionVo;
    }
}
