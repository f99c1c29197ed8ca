/*
 * Base for the Spring statemachine Actions here. execute checks the context for a guard error,
 * then hands executeSub to an ActionAround taken from the message header, or to a default that
 * runs it directly. The remaining methods wrap this action together with follow-up actions in a
 * DefaultCisNextAction, optionally with a Guard or an else action, so actions can be chained when
 * configuring transitions.
 */
package com.brasanor.cube.statemachine.engine.action;

import com.brasanor.cube.statemachine.engine.utils.CisActionContextUtils;
import com.brasanor.cube.statemachine.engine.vo.header.CisEventMessageHeaderVo;

import java.util.Optional;
import java.util.function.Consumer;

import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.action.Action;
import org.springframework.statemachine.guard.Guard;

public abstract class AbstractCisStatemachineAction<S, E, T extends CisEventMessageHeaderVo> implements Action<S, E> {

    /**
     * Calls the consumer at once with null, so executeSub runs with no wrapping.
     */
    private static final ActionAround DEFAULT_AROUND = (action, actionConsumer) -> actionConsumer.accept(null);

    @Override
    public final void execute(StateContext<S, E> context) {
        // guard is check error
        CisActionContextUtils.checkGuardError(context);
        final Consumer<Void> consumer = o -> executeSub(context);
        // Any value stored under this key must be an ActionAround or the cast fails. The around
        // receives this action and decides when the consumer runs.
        Optional.ofNullable(context.getMessageHeader("MESSAGE_HEADER_ACTION_AROUND_KEY"))
                .map(o -> (ActionAround) o)
                .orElse(DEFAULT_AROUND)
                .aroundAction(this, consumer);
    }

    public abstract void executeSub(StateContext<S, E> context);

    /**
     * nextAction and next build identical objects, as do the ifNextAction/ifNext and
     * ifElseNextAction/ifElseNext pairs; the unguarded forms pass a null guard.
     */
    public final CisNextAction<S, E> nextAction(Action<S, E> nextAction) {
        return new DefaultCisNextAction<>(this, null, nextAction);
    }

    public final CisNextAction<S, E> ifNextAction(Guard<S, E> actionGuard, Action<S, E> nextAction) {
        return new DefaultCisNextAction<>(this, actionGuard, nextAction);
    }

    public final CisNextAction<S, E> ifElseNextAction(Guard<S, E> actionGuard, Action<S, E> nextAction, Action<S, E> elseAction) {
        return new DefaultCisNextAction<>(this, actionGuard, nextAction, elseAction);
    }

    public final CisNextAction<S, E> next(Action<S, E> nextAction) {
        return new DefaultCisNextAction<>(this, null, nextAction);
    }

    public final CisNextAction<S, E> ifNext(Guard<S, E> actionGuard, Action<S, E> nextAction) {
        return new DefaultCisNextAction<>(this, actionGuard, nextAction);
    }

    public final CisNextAction<S, E> ifElseNext(Guard<S, E> actionGuard, Action<S, E> nextAction, Action<S, E> elseAction) {
        return new DefaultCisNextAction<>(this, actionGuard, nextAction, elseAction);
    }

    /**
     * Runs this action, then the try/catch/finally trio wrapped as one action.
     */
    public final CisNextAction<S, E> errorCatchFinally(Action<S, E> executeAction, Action<S, E> errorCatchAction, Action<S, E> finallyAction) {
        return new DefaultCisNextAction<>(this, null, new DefaultCisErrorCatchAction<>(executeAction, errorCatchAction, finallyAction));
    }

    /**
     * Same as errorCatchFinally, but passes the guard along with the wrapped trio.
     */
    public final CisNextAction<S, E> IfErrorCatchFinally(Guard<S, E> actionGuard, Action<S, E> executeAction, Action<S, E> errorCatchAction, Action<S, E> finallyAction) {
        return new DefaultCisNextAction<>(this, actionGuard, new DefaultCisErrorCatchAction<>(executeAction, errorCatchAction, finallyAction));
    }
}
