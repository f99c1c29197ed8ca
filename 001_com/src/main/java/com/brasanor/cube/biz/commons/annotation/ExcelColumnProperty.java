/*
 * Runtime field annotation that maps a field to a spreadsheet column; columnName and index have no
 * defaults, so every use must set both.
 */
package com.brasanor.cube.biz.commons.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ExcelColumnProperty {

    public String columnName();
    public int index();
}
