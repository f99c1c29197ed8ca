/*
 * Runtime-retained type annotation carrying a class name and a description, both defaulting to
 * empty; subclasses inherit it through @Inherited.
 */
package com.brasanor.cube.biz.commons.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ClassDesc {
	String value() default "";
	String description() default "";
}
