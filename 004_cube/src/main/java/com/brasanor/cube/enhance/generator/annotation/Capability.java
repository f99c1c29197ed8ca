/*
 * Runtime-retained annotation for methods that carries a capability code string, which is empty
 * unless one is given.
 */
package com.brasanor.cube.enhance.generator.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Capability {
    /**
     * 能力标示
     */
    String capabilityCode() default "";
}
