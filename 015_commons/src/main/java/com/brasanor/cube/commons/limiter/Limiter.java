package com.brasanor.cube.commons.limiter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法限流注解
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Limiter {

    /**
     * 限流器名称
     */
    String name() default "";

    /**
     * 每秒放行数量
     */
    int rate() default 0;

    /**
     * 被拒绝时候返回的消息
     */
    String blockMsg() default "crown limiter block";

}
