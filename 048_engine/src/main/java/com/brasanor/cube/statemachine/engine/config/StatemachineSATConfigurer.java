/*
 * Callback that adds states and transitions to a machine through both Spring configurers in one
 * call, possibly throwing checked exceptions.
 */
package com.brasanor.cube.statemachine.engine.config;

import org.springframework.statemachine.config.builders.StateMachineStateConfigurer;
import org.springframework.statemachine.config.builders.StateMachineTransitionConfigurer;

public interface StatemachineSATConfigurer<S, E> {
    
    void configSAT(StateMachineStateConfigurer<S, E> seStateConfigurer, StateMachineTransitionConfigurer<S, E> transitionConfigurer) throws Exception;
    
}
