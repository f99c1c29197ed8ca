/*
 * Singly linked chain of guards evaluated in order as a short-circuit AND. Each link runs its
 * guard and stops at the first false, so later guards and their recording do not run. The next
 * method walks to the tail and appends there, returning the head so calls can be chained.
 */
package com.brasanor.cube.statemachine.engine.guard;

import com.brasanor.cube.statemachine.engine.action.CisActionDefine;

import java.util.Objects;

import org.springframework.statemachine.StateContext;
import org.springframework.statemachine.guard.Guard;

public class DefaultCisNextGuard<S, E, AC extends CisActionDefine> implements CisNextGuard<S, E, AC> {

    //chained guards, succeeds only when all are true
    protected DefaultCisNextGuard<S, E, AC> nextGuard;

    //guard evaluated at this link
    protected Guard<S, E> guard;

    public DefaultCisNextGuard(AbstractCisGuard<S, E, AC> guard) {
        this.guard = guard;
    }

    /**
     * Example: a.next(b) builds link(a) -> link(b); a later next(c) on that link appends link(c)
     * after link(b).
     */
    public DefaultCisNextGuard(Guard<S, E> guard, AbstractCisGuard<S, E, AC> nextGuard) {
        this.guard = guard;
        this.nextGuard = new DefaultCisNextGuard(nextGuard);
    }

    @Override
    public boolean evaluate(StateContext<S, E> context) {
        boolean rel = guard.evaluate(context);
        if (!rel) {
            return false;
        }

        if (Objects.nonNull(nextGuard)) {
            return nextGuard.evaluate(context);
        }

        return true;
    }

    /**
     * Appends the given guard to the end of the chain
     *
     * @return
     */
    @Override
    public final CisNextGuard<S, E, AC> next(AbstractCisGuard<S, E, AC> exGuard) {
        if (nextGuard == null) {
            this.nextGuard = new DefaultCisNextGuard<S, E, AC>(exGuard);
        } else {
            // Recurses down to the tail, so each append makes one call per existing link.
            this.nextGuard.next(exGuard);
        }

        return this;
    }
}
