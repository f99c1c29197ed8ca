/*
 * Runtime field annotation describing a field as a SQL filter; operator defaults to
 * SqlOperator.eq, column to empty and ignore to false.
 */
package com.brasanor.cube.biz.commons.annotation;

import com.brasanor.cube.biz.commons.enums.SqlOperator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface SqlFilterProperty {
	
	SqlOperator operator() default SqlOperator.eq;
			
	String column() default "";
	
	boolean ignore() default false;
}
