/*
 * Field marker kept at runtime; having no members, only its presence can be seen by reflection.
 */
package com.brasanor.cube.enhance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CubeResource {
}
