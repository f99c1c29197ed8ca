/*
 * Contract for turning a CisActionDefine into a Spring Statemachine Action.
 */
package com.brasanor.cube.statemachine.engine.action.builder;

import com.brasanor.cube.statemachine.engine.action.CisActionDefine;

import org.springframework.statemachine.action.Action;

public interface CisActionBuilder<S, E> {
    public Action<S, E> builderAction(CisActionDefine actionDefine);
}
