/*
 * Type marker meta-annotated with Spring's @Component, so classes carrying it are registered by
 * component scanning; it declares no attributes.
 */
package com.brasanor.cube.enhance.flow;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Component
public @interface ConvertNodeConponent {
}
