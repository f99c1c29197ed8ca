/*
 * Runtime-retained annotation that holds a single description string, which defaults to empty.
 */
package com.brasanor.cube.enhance.extension.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface CubeExtensionDesc {

    String value() default "";

}
