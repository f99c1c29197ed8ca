/* Stand-in for the maker's marker of an entity's sharding column (com.brasanor.annotation.ShardingColumn). */
package com.brasanor.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ShardingColumn {
    String name() default "";
}
