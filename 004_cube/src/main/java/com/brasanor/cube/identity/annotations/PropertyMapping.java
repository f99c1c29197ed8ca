/*
 * Runtime annotation for fields whose required value replaces the field name as the property part
 * of keys built in AviatorParamParseUtils.
 */
package com.brasanor.cube.identity.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PropertyMapping {
    String value();
}
