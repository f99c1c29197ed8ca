/*
 * Builds the record for a new tracked transaction from an intercepted call. It reads the current
 * overall and process transactions from the shared server context to link the new record to its
 * parent. Naming fields come from a TransactionAction annotation, preferring one on the target
 * class's method over one on the declaring type, and fall back to values derived from the
 * signature. Without any annotation the control type is T_OPEN. The request id is read from the
 * context, so a caller that needs it recorded must set it before build.
 */
package com.brasanor.cube.component.track.client.build;

import com.brasanor.cube.center.track.api.constant.TransactionControlTypeEnum;
import com.brasanor.cube.center.track.api.constant.TransactionStatusEnum;
import com.brasanor.cube.component.track.commons.aspect.annotation.TransactionAction;
import com.brasanor.cube.component.track.commons.utils.PointUtils;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 事务跟踪根据注解包装
 */
public class TransactionVoBuilder {
    private static final Logger logger = LoggerFactory.getLogger(TransactionVoBuilder.class);

    /**
     * 构建TransactionVo
     */
    public TransactionVo build(ProceedingJoinPoint point) {
        MethodSignature ms = (MethodSignature) point.getSignature();
        TransactionAction transactionAction = (TransactionAction) ms.getDeclaringType().getAnnotation(TransactionAction.class);
        //方法相对于类的注解具有优先级,如果存在则用方法替代
        TransactionAction methodTransactionAction = getMethodTransactionAction(point, ms);

        TransactionVo transactionVo = new TransactionVo();

        // Each transaction is loaded through a pair of context keys, an object form and a JSON
        // form. Either may be null when no enclosing transaction exists.
        TransactionVo overallTransaction = ServerContextUtils.loadTransactionVoByContext("transaction.overall", "transaction.overall.json");
        TransactionVo processTransaction = ServerContextUtils.loadTransactionVoByContext("transaction.process", "transaction.process.json");

        // Taken from the spring.profiles.active system property, or dev when it is unset.
        transactionVo.setEnv(System.getProperty("spring.profiles.active", "dev"));
        // The parent is the process transaction if present, else the overall one, else 0.
        transactionVo.setParentTransactionId(processTransaction != null ? processTransaction.getId() : overallTransaction != null ? overallTransaction.getId() : 0L);
        transactionVo.setOverTransactionId(overallTransaction != null ? overallTransaction.getId() : null);
        transactionVo.setRequestId(ServerContextUtils.getReqId());
        // One past the nearest enclosing sort. A process sort of 2 gives 3, an overall-only sort
        // of 5 gives 6, and no context gives 1.
        transactionVo.setTransactionSort(processTransaction != null ? processTransaction.getTransactionSort() + 1 : overallTransaction != null ? overallTransaction.getTransactionSort() + 1 : 1L);
        transactionVo.setTransactionStatus(TransactionStatusEnum.T_ACCEPT.code);
        transactionVo.setAccessTime(new Date());

        // The same precedence as the node builder: signature when no annotation is found, type
        // annotation when only it exists, otherwise the method annotation.
        if (transactionAction == null && methodTransactionAction == null) {
            //切面解析
            this.repackageByAnnotation(transactionVo, ms);
        } else if (methodTransactionAction == null) {
            this.repackageByAnnotation(transactionVo, transactionAction, ms);
        } else {
            this.repackageByAnnotation(transactionVo, methodTransactionAction, ms);
        }

        return transactionVo;
    }

    /**
     * 切面包装
     */
    public void repackageByAnnotation(TransactionVo transactionVo, MethodSignature ms) {
        transactionVo.setTransactionName(PointUtils.getPointName(ms));
        transactionVo.setTransactionGroup(PointUtils.getPointGroup(ms));
        transactionVo.setTransactionCode(PointUtils.getPointCode(ms));
        // Without an annotation there is no control type to read, so T_OPEN is used.
        transactionVo.setTransactionControlType(TransactionControlTypeEnum.T_OPEN.getCode());
    }

    public void repackageByAnnotation(TransactionVo transactionVo, TransactionAction transactionAction, MethodSignature ms) {
        transactionVo.setTransactionName(compareAndGet(transactionAction.name(), e -> PointUtils.getPointName(ms)));
        transactionVo.setTransactionGroup(compareAndGet(transactionAction.group(), e -> PointUtils.getPointGroup(ms)));
        transactionVo.setTransactionCode(compareAndGet(transactionAction.code(), e -> PointUtils.getPointCode(ms)));
        // Copied as is, with no blank check; the annotation's own default of 1 applies when the
        // attribute is omitted.
        transactionVo.setTransactionControlType(transactionAction.controlType());
    }

    /**
     * 注解值为空时取默认值
     */
    public String compareAndGet(String actionVal, Function<String, String> javaType) {
        // A null, empty or whitespace-only attribute takes the signature-derived default; the
        // lambda ignores the null it receives.
        return StringUtils.isNotBlank(actionVal) ? actionVal : javaType.apply(null);
    }

    /**
     * 获取方法的TransactionAction注解
     */
    public TransactionAction getMethodTransactionAction(ProceedingJoinPoint point, MethodSignature ms) {
        try {
            // Looks the method up on the runtime target class, so an annotation on the
            // implementing method counts. A method declared only in a superclass yields null
            // through the caught NoSuchMethodException.
            Method method = point.getTarget().getClass().getDeclaredMethod(ms.getName(), ms.getParameterTypes());
            return method.getAnnotation(TransactionAction.class);
        } catch (NoSuchMethodException e) {
            logger.debug(e.getMessage(), e);
        }
        return null;
    }

}
