/*
 * Describes one outcome by code and description; call defaults to an array holding one empty
 * string.
 */
package com.brasanor.cube.enhance.flow;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActionResult {
    String code();
    String desc();
    String[] call() default {""};
}
