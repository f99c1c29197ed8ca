/*
 * Runtime annotation placed on methods that holds a name and a description, both empty strings
 * unless set.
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
public @interface ParamDesc {
    String name() default "";

    String desc() default "";

}
