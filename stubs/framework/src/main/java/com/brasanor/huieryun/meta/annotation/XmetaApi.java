/*
 * Stand-in for the maker's API meta annotation (com.brasanor.huieryun.meta.annotation.XmetaApi), written from the
 * project's callers (024's resolvers): marks an API interface with its service (group or name), path (value or path),
 * version, url, and the Feign fallback, fallback factory and configuration of its client.
 */
package com.brasanor.huieryun.meta.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface XmetaApi {

    String value() default "";

    String path() default "";

    String name() default "";

    String group() default "";

    String version() default "";

    String url() default "";

    Class<?> fallback() default Void.class;

    Class<?> fallbackFactory() default Void.class;

    Class<?>[] configuration() default {};
}
