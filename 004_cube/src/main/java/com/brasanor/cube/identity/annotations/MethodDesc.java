/*
 * Runtime annotation for methods that holds a descriptive label and notes, each defaulting to an
 * empty string.
 */
package com.brasanor.cube.identity.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface MethodDesc {
    String value() default "";

    String notes() default "";

}
