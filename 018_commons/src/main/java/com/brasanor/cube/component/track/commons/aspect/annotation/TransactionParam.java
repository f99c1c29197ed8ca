package com.brasanor.cube.component.track.commons.aspect.annotation;

import com.brasanor.cube.component.track.commons.constant.TransactionParamTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 *  事务参数注解
 * </p>
 *
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.PARAMETER, ElementType.FIELD})
public @interface TransactionParam {
    /**
     * 标记值
     * */
    String value();
    /**
     *  参数类型
     *  业务 / 数据 , 默认是业务
     * */
    TransactionParamTypeEnum type() default TransactionParamTypeEnum.BIZ;
}
