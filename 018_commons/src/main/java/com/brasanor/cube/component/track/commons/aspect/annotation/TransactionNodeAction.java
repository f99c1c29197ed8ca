package com.brasanor.cube.component.track.commons.aspect.annotation;

import com.brasanor.cube.component.track.commons.constant.TransactionNodeApiTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * 事务节点行为响应注解
 * 标记当前节点的行为信息
 * </p>
 *
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD, ElementType.TYPE})
public @interface TransactionNodeAction {
    /**
     * 节点api名称
     * */
    String nodeApiName() default "";
    /**
     * 节点api类名
     * */
    String nodeApiClass() default "";
    /**
     * 节点api方法
     * */
    String nodeApiMethod() default "";

    /**
     * 节点api类型
     * */
    TransactionNodeApiTypeEnum nodeApiType() default TransactionNodeApiTypeEnum.REST;
    /**
     * 节点api版本
     * */
    String nodeApiVersion() default "";

    /**
     *  节点所属应用
     * */
    String nodeApiApplication() default "";

}
