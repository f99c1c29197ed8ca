/*
 * Declares a fluent chain of guarded branches: choiceIf returns the chain for more branches, while
 * choiceElse ends it by returning a plain Action.
 */
package com.brasanor.cube.statemachine.engine.action;

import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.action.Action;
import org.springframework.statemachine.guard.Guard;

public interface CisChoiceAction<S, E> {

    CisChoiceAction<S, E> choiceIf(Guard<S, E> cisChoiceCanExecuteGuard, Action<S, E> choiceIfExecuteAction);

    Action<S, E> choiceElse(Guard<S, E> cisChoiceCanExecuteGuard, Action<S, E> choiceElseExecuteAction);

    void executeAction(StateContext<S, E> context);

}
