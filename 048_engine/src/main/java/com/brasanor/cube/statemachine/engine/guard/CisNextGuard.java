/*
 * Guard that can have more guards appended with next, so that a chain is evaluated as a single
 * Spring state machine guard.
 */
package com.brasanor.cube.statemachine.engine.guard;

import com.brasanor.cube.statemachine.engine.action.CisActionDefine;

import org.springframework.statemachine.guard.Guard;

public interface CisNextGuard<S, E, AC extends CisActionDefine> extends Guard<S, E> {

    public CisNextGuard<S, E, AC> next(AbstractCisGuard<S, E, AC> exGuard);
}
