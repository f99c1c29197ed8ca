/*
 * An Action that can append follow-up actions. Each method takes the next action, or an
 * execute/catch/finally trio, optionally with a Guard or an else action, and returns another
 * CisNextAction so calls can be chained.
 */
package com.brasanor.cube.statemachine.engine.action;

import org.springframework.statemachine.action.Action;
import org.springframework.statemachine.guard.Guard;

public interface CisNextAction<S, E> extends Action<S, E> {

    public CisNextAction<S, E> next(Action<S, E> nextAction);

    public CisNextAction<S, E> ifNext(Guard<S, E> actionGuard, Action<S, E> nextAction);

    public CisNextAction<S, E> ifElseNext(Guard<S, E> actionGuard, Action<S, E> nextAction, Action<S, E> elseAction);

    public CisNextAction<S, E> nextErrorFinallyCatchAction(Action<S, E> executeAction, Action<S, E> errorCatchAction, Action<S, E> finallyAction);

    public CisNextAction<S, E> ifNextErrorFinallyCatchAction(Guard<S, E> actionGuard, Action<S, E> executeAction, Action<S, E> errorCatchAction, Action<S, E> finallyAction);
}
