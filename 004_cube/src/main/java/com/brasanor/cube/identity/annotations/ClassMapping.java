/*
 * Runtime, documented annotation for types that names a target class, which has no default and
 * must be given.
 */
package com.brasanor.cube.identity.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ClassMapping {
    Class<?> target();
}
