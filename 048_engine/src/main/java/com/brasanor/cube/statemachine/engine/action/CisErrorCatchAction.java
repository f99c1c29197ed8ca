/*
 * Adds no members to the Spring statemachine Action and serves only as a distinct type.
 */
package com.brasanor.cube.statemachine.engine.action;

import org.springframework.statemachine.action.Action;

public interface CisErrorCatchAction<S, E> extends Action<S, E> {

}
