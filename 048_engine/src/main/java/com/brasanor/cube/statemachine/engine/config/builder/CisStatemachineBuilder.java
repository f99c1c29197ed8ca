/*
 * Contract for wrapper types that give access to a Spring State Machine builder.
 */
package com.brasanor.cube.statemachine.engine.config.builder;

import org.springframework.statemachine.config.StateMachineBuilder;

/**
 * <p>
 *  构造器抽象
 * </p>
 *
 */
public interface CisStatemachineBuilder<S, E> {


   StateMachineBuilder.Builder<S, E> builder();


}
