/*
 * A function of three arguments returning one result, usable as a lambda target.
 */
package com.brasanor.cube.statemachine.engine.action.builder.function;

/**
 * <p>
 * 三参数函数
 * </p>
 */
@FunctionalInterface
public interface Bi3Function<A, B, C, R> {

    R apply(A a, B b, C c);
}
