/*
 * Runtime-kept type marker describing a domain event: code, capability code, name, topic and tag
 * are required, and the description defaults to empty.
 */
package com.brasanor.cube.enhance.extension;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DomainEvent {

    String code();

    String capabilityCode();

    String name();

    String descr() default "";

    String topic();

    String tag();

}
