/*
 * Runtime annotation for fields that gives a property a label and notes, both empty strings unless
 * supplied.
 */
package com.brasanor.cube.identity.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface PropertyDesc {
    String value() default "";

    String notes() default "";

}
