/* Stand-in for the maker's marker of an entity's logic-key field (com.brasanor.annotation.LogicColumn). */
package com.brasanor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LogicColumn {
    String name() default "";
}
