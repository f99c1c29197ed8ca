/*
 * Marks a method as an action node for a given IFlowEntity type; by default it declares one result
 * coded INodeLinkEo.DEF_RESULT, and isStart is false.
 */
package com.brasanor.cube.enhance.flow;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ActionNode {

    Class<? extends IFlowEntity> entity();

    String name();

    ActionResult[] results() default @ActionResult(code = INodeLinkEo.DEF_RESULT, desc = "成功");

    boolean isStart() default false;
}
