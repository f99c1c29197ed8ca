/*
 * Runtime-kept type marker for an extension implementation: only name is required, with an empty
 * description, sort 0 and isDefault false as defaults.
 */
package com.brasanor.cube.enhance.extension;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 扩展点实现
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface CubeExtImpl {

    String name();

    String descr() default "";

    int sort() default 0;

    boolean isDefault() default false;

}
