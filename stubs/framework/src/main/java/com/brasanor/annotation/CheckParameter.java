/* Stand-in for the maker's parameter-check annotation (com.brasanor.annotation.CheckParameter); CheckParameterUtil reads it. */
package com.brasanor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckParameter {

    String fieldName() default "";

    String failCode() default "";

    boolean require() default false;

    String defaultVal() default "";

    /** 1 string, 2 number, 3 date */
    int type() default 1;

    String dateFormat() default "yyyy-MM-dd HH:mm:ss";

    int dateLength() default 19;

    int length() default Integer.MAX_VALUE;

    String pattern() default "";

    String[] allowVals() default {};

    long min() default Long.MIN_VALUE;

    long max() default Long.MAX_VALUE;

    int precision() default 0;

    int scale() default 0;

    String lessThan() default "";

    String moreThan() default "";

    Class<?> fastJsonClz() default Object.class;
}
