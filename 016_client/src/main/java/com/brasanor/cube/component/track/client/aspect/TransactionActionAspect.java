/*
 * Wraps each method carrying the TransactionAction annotation named in the pointcut, on the method
 * or on its type, in a tracked transaction. Before the call it makes sure a request id exists and
 * notes which shared context entries this call creates. It then opens the transaction through the
 * transaction executor and runs the method as a gate node through the node executor. In the
 * finally block it closes the transaction with the result or the thrown error. It then puts the
 * parent process transaction back into the shared context and removes only the entries this call
 * created, so a nested tracked call leaves the outer call's context as it found it.
 */
package com.brasanor.cube.component.track.client.aspect;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.component.track.commons.constant.TransactionNodeTypeEnum;
import com.brasanor.cube.component.track.client.executor.TransactionTrackExecutor;
import com.brasanor.cube.component.track.client.executor.TransactionTrackNodeExecutor;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionTrackContextVo;
import com.brasanor.cube.component.track.commons.vo.TransactionTrackResult;
import com.brasanor.huieryun.log.RequestId;

import javax.annotation.Resource;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;

/**
 * 事务跟踪切面控制
 * 也支持外部切面配置
 * <bean id="transactionActionAspect" class="com.brasanor.cube.component.track.client.aspect.TransactionActionAspect"/>
 * <aop:config>
 * <aop:aspect id="transactionAction" ref="transactionActionAspect">
 * <aop:pointcut id="tactionAction" expression="execution(public * your.service.pkg..*Impl.*(..))"/>
 * <aop:around method="around" pointcut-ref="tactionAction"/>
 * </aop:aspect>
 * </aop:config>
 */
@Aspect
@Order(1)
// spring的切面排序,代表的是order顺序,非执行顺序
public class TransactionActionAspect {
    private static final Logger logger = LoggerFactory.getLogger(TransactionActionAspect.class);

    @Resource
    private TransactionTrackExecutor transactionTrackExecutor;
    @Resource
    private TransactionTrackNodeExecutor transactionTrackNodeExecutor;

    public TransactionActionAspect() {
        logger.info("TransactionActionAspect已装载");
    }

    /**
     * Matches a method annotated directly, or any method of a type that carries the annotation.
     */
    @Pointcut("@annotation(com.brasanor.cube.component.track.commons.aspect.annotation.TransactionAction)"//
            + " || @within(com.brasanor.cube.component.track.commons.aspect.annotation.TransactionAction)")
    public void transactionActionAop() {
    }

    @Around("transactionActionAop()")
    public Object around(ProceedingJoinPoint point) throws Throwable {
        logger.debug("【TransactionActionAspect.around】class.method={}.{}",
                point.getSignature().getDeclaringTypeName(),
                point.getSignature().getName());

        // region 前置处理
        TransactionTrackContextVo contextVo = loadContext();
        // Runs after loadContext, so a request id is already in the shared context when the
        // transaction is opened. The returned result carries the parent process transaction that
        // revertContext later restores.
        TransactionTrackResult transactionTrackResult = transactionTrackExecutor.transactionAction(point);

        logger.debug(">>>>>>>>>>>>>>after.transactionAction:{}", JSON.toJSONString(ServerContextUtils.getKeys()));

        // endregion 前置处理

        Object obj = null;
        Throwable exception = null;
        try {
            // The target method runs inside the node executor as an N_GATE node, so the gate call
            // is also recorded as a node of the transaction just opened.
            obj = transactionTrackNodeExecutor.transactionNodeActionAround(point, TransactionNodeTypeEnum.N_GATE);
        } catch (Throwable throwable) {
            // region 异常处理
            exception = throwable;
            // The caught error is kept for transactionEnd and then rethrown unchanged, so callers
            // see the original exception.
            throw throwable;
            // endregion 异常处理
        } finally {
            // region 后置处理
            transactionTrackExecutor.transactionEnd(transactionTrackResult, obj, exception);

            // Runs after transactionEnd inside finally, so the context is restored on both normal
            // return and exception.
            revertContext(transactionTrackResult, contextVo);
            logger.debug(">>>>>>>>>>>>>>after.revertContext:{}", JSON.toJSONString(ServerContextUtils.getKeys()));
            // endregion 后置处理
        }

        // Stays null when the executor returns null.
        return obj;
    }

    /**
     * 填充上下文
     */
    public TransactionTrackContextVo loadContext() {
        TransactionTrackContextVo contextVo = new TransactionTrackContextVo();

        //填充
        String reqId = ServerContextUtils.getReqId();
        // A request id that is already present belongs to an outer call and is left in place. Only
        // an id created here is flagged for removal, so only the outermost call clears it.
        if (reqId == null) {
            reqId = RequestId.createReqId();
            ServerContextUtils.setReqId(reqId);
            contextVo.setClearReqId(true);
        }

        //校验
        if (ServerContextUtils.checkNoTransactionVoByContext("transaction.overall", "transaction.overall.json")) {
            // When the check on the overall keys returns true, this call becomes the one that must
            // clear all transaction keys afterwards.
            contextVo.setClearTransactionVo(true);
        }

        return contextVo;
    }

    /**
     * 还原上下文，确保上下文的持续
     */
    public void revertContext(TransactionTrackResult transactionTrackResult, TransactionTrackContextVo contextVo) {
        //还原
        ServerContextUtils.set("transaction.process", transactionTrackResult.getParentTransactionVo());

        //清理
        if (contextVo.isClearTransactionVo()) {
            // Both the object and the JSON form of each key are removed, so neither overall nor
            // process state leaks into a later request on the same context.
            ServerContextUtils.remove("transaction.overall");
            ServerContextUtils.remove("transaction.overall.json");

            ServerContextUtils.remove("transaction.process");
            ServerContextUtils.remove("transaction.process.json");
        }

        // Removed last, and only by the call that created the id.
        if (contextVo.isClearReqId()) {
            ServerContextUtils.removeReqId();
        }
    }
}
