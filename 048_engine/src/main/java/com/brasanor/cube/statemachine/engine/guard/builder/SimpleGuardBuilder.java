/*
 * Instance-based version of the static guard factories: it binds the state, event, action and
 * through types once and keeps a default action and a default fail code. Each of the build,
 * build4LastAction and build4Event families has a full form that takes every argument. Shorter
 * forms fill in the default action, the default fail code and, in the shortest form,
 * needThrough=false before they delegate to the full form. build4LastAction gives the guard the
 * previous action's result data, and build4Event gives it the event taken from the message
 * headers.
 */
package com.brasanor.cube.statemachine.engine.guard.builder;

import com.brasanor.cube.statemachine.engine.action.CisActionDefine;
import com.brasanor.cube.statemachine.engine.guard.AbstractCisGuardByActionGuard;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.result.CisActionResult;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;

import java.util.function.BiFunction;

public class SimpleGuardBuilder<S, E, ACTION extends CisActionDefine, THROUGH extends ThroughDtoDefine> {

    /**
     * Used by every short overload that omits guardFailCode; it is set once in a constructor and
     * never changed afterwards.
     */
    private String defaultFailCode;
    private ACTION defaultAction;

    /**
     * With this constructor the fail code defaults to "-3000".
     */
    public SimpleGuardBuilder(ACTION defaultAction) {
        this.defaultAction = defaultAction;
        this.defaultFailCode = "-3000";
    }

    public SimpleGuardBuilder(ACTION defaultAction, String defaultFailCode) {
        this.defaultAction = defaultAction;
        this.defaultFailCode = defaultFailCode;
    }

    /**
     * Full form of the plain guard; every shorter build overload ends up here.
     */
    public <REQ> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ> build(ACTION action, String guardFailCode, String guardMessage, boolean needThrough, BiFunction<THROUGH, REQ, Boolean> function) {
        return new AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ>(action, guardFailCode, guardMessage, needThrough) {
            @Override
            public CisGuardResult actionGuard(THROUGH throughDto, REQ req) {
                return new CisGuardResult(function.apply(throughDto, req));
            }
        };
    }

    /**
     * Only the action comes from the builder default; the fail code and needThrough come from the
     * caller.
     */
    public <REQ> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ> build(String guardFailCode, String guardMessage, boolean needThrough, BiFunction<THROUGH, REQ, Boolean> function) {
        return build(defaultAction, guardFailCode, guardMessage, needThrough, function);
    }

    public <REQ> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ> build(String guardMessage, boolean needThrough, BiFunction<THROUGH, REQ, Boolean> function) {
        return build(defaultAction, defaultFailCode, guardMessage, needThrough, function);
    }

    /**
     * needThrough is fixed to false, e.g. build("msg", f) equals build(defaultAction,
     * defaultFailCode, "msg", false, f).
     */
    public <REQ> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ> build(String guardMessage, BiFunction<THROUGH, REQ, Boolean> function) {
        return build(defaultAction, defaultFailCode, guardMessage, false, function);
    }

    /**
     * Like build, but the guard's request is taken from the last action result rather than through
     * the base class's own exchangeRequest.
     */
    public <REQ> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ> build4LastAction(ACTION action, String guardFailCode, String guardMessage, boolean needThrough, BiFunction<THROUGH, REQ, Boolean> function) {
        return new AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ>(action, guardFailCode, guardMessage, needThrough) {
            @Override
            public CisGuardResult actionGuard(THROUGH throughDto, REQ req) {
                return new CisGuardResult(function.apply(throughDto, req));
            }

            @Override
            public REQ exchangeRequest(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                // A null previous result yields a null request, which the function then receives;
                // the cast to REQ is unchecked, so a type mismatch shows up only where the value
                // is used.
                return lastCisActionResult == null ? null : (REQ) lastCisActionResult.getResultData();
            }
        };
    }

    /**
     * Uses the default action with the caller's fail code.
     */
    public <REQ> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ> build4LastAction(String guardFailCode, String guardMessage, boolean needThrough, BiFunction<THROUGH, REQ, Boolean> function) {
        return build4LastAction(defaultAction, guardFailCode, guardMessage, needThrough, function);
    }

    public <REQ> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ> build4LastAction(String guardMessage, boolean needThrough, BiFunction<THROUGH, REQ, Boolean> function) {
        return build4LastAction(defaultAction, defaultFailCode, guardMessage, needThrough, function);
    }

    /**
     * Shortest last-action form: default action, default fail code and needThrough false.
     */
    public <REQ> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ> build4LastAction(String guardMessage, BiFunction<THROUGH, REQ, Boolean> function) {
        return build4LastAction(defaultAction, defaultFailCode, guardMessage, false, function);
    }

    /**
     * REQ is fixed to E here, so the guard function receives the event itself rather than a
     * separate request object.
     */
    public AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, E> build4Event(ACTION action, String guardFailCode, String guardMessage, boolean needThrough, BiFunction<THROUGH, E, Boolean> function) {
        return new AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, E>(action, guardFailCode, guardMessage, needThrough) {
            @Override
            public CisGuardResult actionGuard(THROUGH throughDto, E e) {
                return new CisGuardResult(function.apply(throughDto, e));
            }

            @Override
            public E exchangeRequest(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                // Reads the event from the headers and ignores the previous action result; a null
                // headers object would throw NullPointerException.
                return (E) cisBaseOrderMessageHeaders.getEvent();
            }
        };
    }

    /**
     * Default action with the caller's fail code; like the other short forms, it delegates to the
     * full build4Event.
     */
    public <REQ> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, E> build4Event(String guardFailCode, String guardMessage, boolean needThrough, BiFunction<THROUGH, E, Boolean> function) {
        return build4Event(defaultAction, guardFailCode, guardMessage, needThrough, function);
    }

    public <REQ> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, E> build4Event(String guardMessage, boolean needThrough, BiFunction<THROUGH, E, Boolean> function) {
        return build4Event(defaultAction, defaultFailCode, guardMessage, needThrough, function);
    }

    /**
     * Shortest event form: default action, default fail code and needThrough false.
     */
    public <REQ> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, E> build4Event(String guardMessage, BiFunction<THROUGH, E, Boolean> function) {
        return build4Event(defaultAction, defaultFailCode, guardMessage, false, function);
    }
}
