/*
 * Runtime marker for fields; WeakReferenceBeanPostProcessor indexes every bean field carrying it.
 */
package com.brasanor.cube.starter.bundle.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @description 弱连接注解
 **/
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CubeWeakDependency {

    // The post-processor keys on the field's declared type and never reads this value.
    Class<?> value() default Object.class;

}
