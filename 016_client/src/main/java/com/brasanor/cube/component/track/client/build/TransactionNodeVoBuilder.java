/*
 * Builds the node record for one intercepted call. Ids and sort order come from the overall and
 * process transactions passed in. The API name, class, method, version, type and application come
 * from a TransactionNodeAction annotation when one is found, and otherwise from the join point's
 * signature. An annotation on the target class's method wins over one on the declaring type. With
 * no annotation at all, the signature path also reads a Feign client proxy to get the remote
 * service name and URL. Finally the node code joins application, class, method and version with
 * underscores.
 */
package com.brasanor.cube.component.track.client.build;

import com.brasanor.cube.center.track.api.constant.TransactionNodeApiTypeEnum;
import com.brasanor.cube.center.track.api.constant.TransactionNodeStatusEnum;
import com.brasanor.cube.component.track.commons.constant.TransactionNodeTypeEnum;
import com.brasanor.cube.component.track.commons.aspect.annotation.TransactionNodeAction;
import com.brasanor.cube.component.track.commons.utils.PointUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionNodeVo;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;

import feign.Target;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FeignClient;

/**
 * 事务跟踪根据注解包装
 */
public class TransactionNodeVoBuilder {
    private static final Logger logger = LoggerFactory.getLogger(TransactionNodeVoBuilder.class);

    private static final String NODE_CODE_SPLIT = "_";

    /**
     * 构建TransactionNodeVo
     */
    public TransactionNodeVo build(ProceedingJoinPoint point, TransactionVo overallTransaction, TransactionVo processTransaction, TransactionNodeTypeEnum transactionNodeTypeEnum,String env,String appName) throws IllegalAccessException, NoSuchFieldException {
        MethodSignature ms = (MethodSignature) point.getSignature();
        // Read from the signature's declaring type; for a Feign call that type is the client
        // interface.
        TransactionNodeAction transactionAction = (TransactionNodeAction) ms.getDeclaringType().getAnnotation(TransactionNodeAction.class);
        //方法相对于类的注解具有优先级,如果存在则用方法替代
        TransactionNodeAction methodTransactionAction = getMethodTransactionNodeAction(point, ms);

        TransactionNodeVo transactionNodeVo = new TransactionNodeVo();

        transactionNodeVo.setEnv(env);
        // Prefers the process transaction's id, then the overall one, then 0. The overall id stays
        // null when there is no overall transaction.
        transactionNodeVo.setTransactionId(processTransaction != null ? processTransaction.getId() : overallTransaction != null ? overallTransaction.getId() : 0L);
        transactionNodeVo.setOverTransactionId(overallTransaction != null ? overallTransaction.getId() : null);
        transactionNodeVo.setAccessTime(new Date());
        transactionNodeVo.setNodeStatus(TransactionNodeStatusEnum.N_ACCEPT.code);
        // One past the nearest enclosing transaction's sort. A process sort of 3 gives 4, an
        // overall-only sort of 7 gives 8, and no transaction gives 1.
        transactionNodeVo.setNodeParentSort(processTransaction != null ? processTransaction.getTransactionSort() + 1 : overallTransaction != null ? overallTransaction.getTransactionSort() + 1 : 1L);
        transactionNodeVo.setNodeSort(processTransaction != null ? processTransaction.getTransactionSort() + 1 : overallTransaction != null ? overallTransaction.getTransactionSort() + 1 : 1L);
        transactionNodeVo.setNodeType(transactionNodeTypeEnum.getCode());

        // Chooses the source of the naming fields: the signature when no annotation is found, the
        // type annotation when only that exists, otherwise the method annotation.
        if (transactionAction == null && methodTransactionAction == null) {
            //切面解析
            this.repackageByAnnotation(transactionNodeVo, ms,appName, point);
        } else if (methodTransactionAction == null) {
            this.repackageByAnnotation(transactionNodeVo, transactionAction, ms,appName);
        } else {
            this.repackageByAnnotation(transactionNodeVo, methodTransactionAction, ms,appName);
        }

        // For example, application orders, class com.x.OrderApi, method create and version 1.0.0
        // give orders_com.x.OrderApi_create_1.0.0. A null part appears as the text null through
        // string concatenation.
        transactionNodeVo.setNodeCode(transactionNodeVo.getNodeApiApplication() + NODE_CODE_SPLIT + transactionNodeVo.getNodeApiClass() + NODE_CODE_SPLIT + transactionNodeVo.getNodeApiMethod() + NODE_CODE_SPLIT + transactionNodeVo.getNodeApiVersion());

        return transactionNodeVo;
    }

    /**
     * 切面包装
     */
    public void repackageByAnnotation(TransactionNodeVo transactionNodeVo, MethodSignature ms,String appName,ProceedingJoinPoint point) throws IllegalAccessException, NoSuchFieldException {
        transactionNodeVo.setNodeApiName(PointUtils.getPointClassSimpleName(ms));
        transactionNodeVo.setNodeApiClass(PointUtils.getPointClassName(ms));
        transactionNodeVo.setNodeApiMethod(PointUtils.getPointMethodName(ms));
        transactionNodeVo.setNodeApiVersion("1.0.0");//默认版本号

        transactionNodeVo.setNodeApiType(TransactionNodeApiTypeEnum.REST.getCode());

        // Looked up on the declaring type, which for a Feign call is the interface carrying
        // FeignClient.
        FeignClient feignClient = (FeignClient) point.getSignature().getDeclaringType().getAnnotation(FeignClient.class);
        if(feignClient!=null){
            //反射获取feign代理的target属性
            Object targetObj = Proxy.getInvocationHandler(point.getTarget());
            Field field = targetObj.getClass().getDeclaredField("target");
            field.setAccessible(true);
            Object targetFieldObj = field.get(targetObj);
            // Only a HardCodedTarget supplies the service name and server address. Any other
            // target type falls back to appName and leaves the address unset.
            if(targetFieldObj instanceof Target.HardCodedTarget){
                transactionNodeVo.setNodeApiApplication(((Target.HardCodedTarget)targetFieldObj).name());
                transactionNodeVo.setServerAddress(((Target.HardCodedTarget)targetFieldObj).url());
            }else{
                transactionNodeVo.setNodeApiApplication(appName);
            }
        }else{
            transactionNodeVo.setNodeApiApplication(appName);
        }

    }

    public void repackageByAnnotation(TransactionNodeVo transactionNodeVo, TransactionNodeAction transactionAction, MethodSignature ms,String appName) {
        // Each blank annotation attribute falls back to the value derived from the signature. The
        // lambda ignores its argument, which compareAndGet passes as null.
        transactionNodeVo.setNodeApiName(compareAndGet(transactionAction.nodeApiName(), e -> PointUtils.getPointClassSimpleName(ms)));
        transactionNodeVo.setNodeApiClass(compareAndGet(transactionAction.nodeApiClass(), e -> PointUtils.getPointClassName(ms)));
        transactionNodeVo.setNodeApiMethod(compareAndGet(transactionAction.nodeApiMethod(), e -> PointUtils.getPointMethodName(ms)));
        transactionNodeVo.setNodeApiVersion(compareAndGet(transactionAction.nodeApiVersion(), e -> "1.0.0"));

        // A null enum value falls back to REST, the same default the signature path uses.
        transactionNodeVo.setNodeApiType(transactionAction.nodeApiType() == null ? TransactionNodeApiTypeEnum.REST.getCode() : transactionAction.nodeApiType().code);
        transactionNodeVo.setNodeApiApplication(transactionAction.nodeApiApplication());
        //如果没有设置,则有系统自行获取
        if(StringUtils.isBlank(transactionNodeVo.getNodeApiApplication())){
            FeignClient feignClient = (FeignClient) ms.getDeclaringType().getAnnotation(FeignClient.class);
            if(feignClient!=null){
                transactionNodeVo.setNodeApiApplication(feignClient.name());
            }else{
                transactionNodeVo.setNodeApiApplication(appName);
            }
        }
    }

    /**
     * 注解值为空时取默认值
     */
    public String compareAndGet(String actionVal, Function<String, String> javaType) {
        // isNotBlank treats null, empty and whitespace-only values as absent, so an attribute made
        // only of spaces also takes the default.
        return StringUtils.isNotBlank(actionVal) ? actionVal : javaType.apply(null);
    }

    /**
     * 获取方法的TransactionNodeAction注解
     */
    public TransactionNodeAction getMethodTransactionNodeAction(ProceedingJoinPoint point, MethodSignature ms) {
        try {
            // Looks the method up on the runtime target class rather than the declaring type, so
            // an annotation on an implementing method is found even when the signature names an
            // interface. A method declared only in a superclass raises NoSuchMethodException,
            // which yields null and leaves the type-level annotation in charge.
            Method method = point.getTarget().getClass().getDeclaredMethod(ms.getName(), ms.getParameterTypes());
            return method.getAnnotation(TransactionNodeAction.class);
        } catch (NoSuchMethodException e) {
            logger.debug(e.getMessage(), e);
        }
        return null;
    }
}
