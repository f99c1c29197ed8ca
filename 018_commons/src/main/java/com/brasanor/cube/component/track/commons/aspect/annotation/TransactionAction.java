package com.brasanor.cube.component.track.commons.aspect.annotation;

import com.brasanor.cube.component.track.commons.constant.TransactionNodeTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * 事务的跟踪注解
 *
 * 用于声明 事务的组件内容
 * </p>
 *
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.METHOD, ElementType.TYPE})
public @interface TransactionAction {
    /**
     * 事务名称
     *
     * */
    String name() default "";
    /**
     * 事务组名
     * */
    String group() default "";
    /**
     * 事务节点类型
     *
     * */
    TransactionNodeTypeEnum nodeType() default TransactionNodeTypeEnum.N_POINT;
    /**
     * 事务编码
     *
     * */
    String code() default "";
    /**
     * 事务控制类型
     *
     * */
    int controlType() default 1;
    /**
     * 自定义业务编码
     * */
    String bizCodeName() default "";
}
