/*
 * Runtime field annotation naming a table, a column and a code for a field; all three default to
 * empty strings, so any may be omitted.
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
public @interface InsertSelective{
	String tableName() default "";
	
	String column() default "";
	
	String code() default "";
}
