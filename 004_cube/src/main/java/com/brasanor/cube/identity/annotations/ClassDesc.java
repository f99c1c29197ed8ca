/*
 * Runtime annotation for types with a label and notes, both empty by default. @Inherited lets
 * subclasses report it too.
 */
package com.brasanor.cube.identity.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ClassDesc {
    String value() default "";

    String notes() default "";

}
