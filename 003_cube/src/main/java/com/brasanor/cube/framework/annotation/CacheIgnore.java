/*
 * Runtime-retained annotation for fields, carrying one required string value that reflective code
 * can read.
 */
package com.brasanor.cube.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 忽略cache
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface CacheIgnore {

    String value();

}
