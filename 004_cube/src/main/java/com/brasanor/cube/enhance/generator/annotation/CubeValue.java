package com.brasanor.cube.enhance.generator.annotation;

import com.brasanor.cube.enhance.generator.ICubeValue;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: 该注解的变量对应的类型必须是基于ICubeValue<X>，否则启动的时候扫描会报错。
 * - X的类型可以自由指定，然后所有的代码变量一般以final static作为key值
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CubeValue {

    /**
     * 限定类必须是基于ICubeValue<X>，否则启动的时候扫描会报错。
     */
    Class<? extends ICubeValue<?>> value();
}
