/*
 * Runtime-kept method marker whose only attribute is a required name; it can be read by
 * reflection.
 */
package com.brasanor.cube.enhance.flow;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 单据状态转换辅助接口
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConvertNode {
    String name();
}
