/*
 * Runtime field annotation holding a short label in value and longer notes; both default to empty,
 * so a bare @PropertyDesc is legal.
 */
package com.brasanor.cube.biz.commons.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface PropertyDesc{
	String value() default "";
	
	String notes() default "";
}
