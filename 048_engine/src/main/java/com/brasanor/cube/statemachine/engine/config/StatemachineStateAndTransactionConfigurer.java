/*
 * Contract that splits machine setup into an optional state step, a required transition step and
 * an optional definition code.
 */
package com.brasanor.cube.statemachine.engine.config;

import org.springframework.statemachine.config.builders.StateMachineStateConfigurer;
import org.springframework.statemachine.config.builders.StateMachineTransitionConfigurer;

public interface StatemachineStateAndTransactionConfigurer<S, E> {

    default void stateConfigurer(StateMachineStateConfigurer<S, E> seStateConfigurer)throws Exception{}

    void transitionConfigurer(StateMachineTransitionConfigurer<S, E> transitionConfigurer)throws Exception;

    /**
     * <p>
     *  每个流程定义的标识
     * </p>
     * @return
     */
    default String machineDefineCode(){
        // Null by default, so an implementation carries no definition code unless it overrides
        // this.
        return null;
    }

}
