package com.brasanor.cube.component.track.client.aspect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事务跟踪注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
public @interface TransactionAction {
    /**
     * 名称 严格名称
     */
    String name() default "";

    /**
     * 分组
     */
    String group() default "";

    /**
     * 编码
     */
    String code() default "";

    /**
     * 事务控制类型
     */
    int controlType() default 1;

    /**
     * 业务编码名称
     */
    String bizCodeName() default "";
}
