package com.brasanor.cube.component.track.client.aspect.annotation;

import com.brasanor.cube.center.track.api.constant.TransactionNodeApiTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事务跟踪注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface TransactionNodeAction {

    /**
     * nodeApiName
     */
    String nodeApiName() default "";

    /**
     * nodeApiClass
     */
    String nodeApiClass() default "";

    /**
     * nodeApiMethod
     */
    String nodeApiMethod() default "";

    /**
     * 节点服务类型
     */
    TransactionNodeApiTypeEnum nodeApiType() default TransactionNodeApiTypeEnum.REST;

    /**
     * 节点调用的版本
     */
    String nodeApiVersion() default "";


    /**
     * 应用
     */
    String nodeApiApplication() default "";
}
