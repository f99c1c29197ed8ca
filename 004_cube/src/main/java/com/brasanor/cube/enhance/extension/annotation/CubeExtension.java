/*
 * Runtime-visible, class-level annotation that names and describes an extension;
 * ICubeAnnotationExtension reads value as the name and desc as the description.
 */
package com.brasanor.cube.enhance.extension.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target({ElementType.TYPE})
public @interface CubeExtension {

    String value() default "";

    String desc() default "待完善";

}
