/*
 * Builds a singly linked chain of actions that run in order on one StateContext. Each node runs
 * its own step first: a guarded action, the else action when the guard fails, or an unguarded
 * action. It then hands the same context to nextAction, so a chain of n nodes recurses n levels
 * deep. The fluent methods append a new node at the tail by walking nextAction recursively, and
 * they return the node they were called on, so calls can be chained from the head. Any exception
 * from a node stops the rest of the chain.
 */
package com.brasanor.cube.statemachine.engine.action;

import com.brasanor.cube.statemachine.engine.utils.CisActionContextUtils;

import java.util.Objects;

import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.action.Action;
import org.springframework.statemachine.guard.Guard;

public class DefaultCisNextAction<S, E> implements CisNextAction<S, E> {

    /**
     * Following node in the chain; null marks the tail.
     */
    protected DefaultCisNextAction<S, E> nextAction;

    /**
     * Used only when actionGuard is set and evaluates false; a node without a guard never runs it.
     */
    protected Action<S, E> elseAction;

    protected Action<S, E> action;

    /**
     * When null, action runs unconditionally.
     */
    protected Guard<S, E> actionGuard;

    public DefaultCisNextAction(Action<S, E> action) {
        this.action = action;
    }

    public DefaultCisNextAction(Guard<S, E> actionGuard, Action<S, E> action) {
        this.action = action;
        this.actionGuard = actionGuard;
        this.elseAction = null;
    }

    public DefaultCisNextAction(Guard<S, E> actionGuard, Action<S, E> action, Action<S, E> elseAction) {
        this.action = action;
        this.actionGuard = actionGuard;
        this.elseAction = elseAction;
    }

    /**
     * Creates a two-node chain: action runs unguarded, then nexAction runs only if nexGuard
     * passes, with nothing run otherwise.
     */
    public DefaultCisNextAction(Action<S, E> action, Guard<S, E> nexGuard, Action<S, E> nexAction) {
        this.action = action;
        this.nextAction = new DefaultCisNextAction<>(nexGuard, nexAction);
    }

    /**
     * This node has no guard, so elseAction takes effect only through the second node, which runs
     * it when nexGuard evaluates false.
     */
    public DefaultCisNextAction(Action<S, E> action, Guard<S, E> nexGuard, Action<S, E> nexAction, Action<S, E> elseAction) {
        this.action = action;
        this.elseAction = elseAction;
        this.nextAction = new DefaultCisNextAction<>(nexGuard, nexAction, elseAction);
    }

    /**
     * The same guard gates both this node's action and the following error-catch node, and it is
     * evaluated separately for each node.
     */
    public DefaultCisNextAction(Action<S, E> action, Guard<S, E> actionGuard, CisErrorCatchAction<S, E> errorCatchAction) {
        this.action = action;
        this.actionGuard = actionGuard;
        this.nextAction = new DefaultCisNextAction<>(actionGuard, errorCatchAction);
        this.elseAction = null;
    }

    /**
     * Puts the try/catch/finally wrapper in this node's action slot behind the guard, so the main,
     * error and finally actions all run only if the guard passes.
     */
    public DefaultCisNextAction(Guard<S, E> actionGuard, CisErrorCatchAction<S, E> errorCatchAction) {
        this.action = errorCatchAction;
        this.actionGuard = actionGuard;
        this.elseAction = null;
    }

    @Override
    public void execute(StateContext<S, E> context) {
        // Guarded nodes choose between action and elseAction; unguarded nodes simply run action.
        if (Objects.nonNull(actionGuard)) {
            if (this.actionGuard.evaluate(context)) {
                this.action.execute(context);
            } else {
                if (Objects.nonNull(this.elseAction)) {
                    this.elseAction.execute(context);
                }
            }
            // Called after the guard branch whether the guard passed or failed, and only for
            // guarded nodes.
            CisActionContextUtils.checkGuardError(context);
        } else {
            this.action.execute(context);
        }

        // The chain continues whatever the guard decided; a failed guard skips only this node's
        // action, not later nodes.
        if (Objects.nonNull(nextAction)) {
            nextAction.execute(context);
        }
    }

    @Override
    public final CisNextAction<S, E> next(Action<S, E> exAction) {
        if (nextAction == null) {
            this.nextAction = new DefaultCisNextAction<>(exAction);
        } else {
            this.nextAction.next(exAction);
        }
        return this;
    }

    @Override
    public final CisNextAction<S, E> ifNext(Guard<S, E> actionGuard, Action<S, E> exAction) {
        if (nextAction == null) {
            this.nextAction = new DefaultCisNextAction<>(actionGuard, exAction);
        } else {
            this.nextAction.ifNext(actionGuard, exAction);
        }
        return this;
    }

    @Override
    public final CisNextAction<S, E> ifElseNext(Guard<S, E> actionGuard, Action<S, E> ifAction, Action<S, E> elseAction) {
        if (nextAction == null) {
            this.nextAction = new DefaultCisNextAction<>(actionGuard, ifAction, elseAction);
        } else {
            this.nextAction.ifElseNext(actionGuard, ifAction, elseAction);
        }
        return this;
    }

    @Override
    public CisNextAction<S, E> nextErrorFinallyCatchAction(Action<S, E> exAction, Action<S, E> errorAction, Action<S, E> finallyAction) {
        if (nextAction == null) {
            // A null guard makes the appended error-catch node unconditional.
            this.nextAction = new DefaultCisNextAction<>(null, new DefaultCisErrorCatchAction<>(exAction, errorAction, finallyAction));
        } else {
            this.nextAction.nextErrorFinallyCatchAction(exAction, errorAction, finallyAction);
        }
        return this;
    }

    @Override
    public CisNextAction<S, E> ifNextErrorFinallyCatchAction(Guard<S, E> actionGuard, Action<S, E> exAction, Action<S, E> errorAction, Action<S, E> finallyAction) {
        if (nextAction == null) {
            this.nextAction = new DefaultCisNextAction<>(actionGuard, new DefaultCisErrorCatchAction<>(exAction, errorAction, finallyAction));
        } else {
            this.nextAction.ifNextErrorFinallyCatchAction(actionGuard, exAction, errorAction, finallyAction);
        }
        return this;
    }

    /**
     * Static entry point for starting a chain from a single unguarded action.
     */
    public static <S, E> DefaultCisNextAction<S, E> SIMPLE(Action<S, E> action) {
        return new DefaultCisNextAction<>(action);
    }
}
