/*
 * Creates guards as anonymous subclasses of AbstractCisGuardByActionGuard from a BiFunction over
 * the through DTO and a request that returns a Boolean. The action, fail code, message and
 * needThrough flag go straight to the base constructor, and the function decides the outcome
 * inside actionGuard. The second factory also overrides exchangeRequest, so the request comes from
 * the previous action's result data.
 */
package com.brasanor.cube.statemachine.engine.guard.builder;

import com.brasanor.cube.statemachine.engine.action.CisActionDefine;
import com.brasanor.cube.statemachine.engine.guard.AbstractCisGuardByActionGuard;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.result.CisActionResult;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;

import java.util.function.BiFunction;

public class CisBaseGuardBuilder {

    /**
     * Static, so S and E are not bound by any instance and are inferred at each call, usually from
     * the target type of the assignment.
     */
    public static <S, E, ACTION extends CisActionDefine, REQ, THROUGH extends ThroughDtoDefine> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ> build(ACTION action, String guardFailCode, String guardMessage, boolean needThrough, BiFunction<THROUGH, REQ, Boolean> function) {
        return new AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ>(action, guardFailCode, guardMessage, needThrough) {
            @Override
            public CisGuardResult actionGuard(THROUGH throughDto, REQ req) {
                // The function is captured by the anonymous class and called on every guard check,
                // so a null function fails only at check time with NullPointerException.
                return new CisGuardResult(function.apply(throughDto, req));
            }
        };
    }

    public static <S, E, ACTION extends CisActionDefine, REQ, THROUGH extends ThroughDtoDefine> AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ> build4LastAction(ACTION action, String guardFailCode, String guardMessage, boolean needThrough, BiFunction<THROUGH, REQ, Boolean> function) {
        return new AbstractCisGuardByActionGuard<ACTION, S, E, THROUGH, REQ>(action, guardFailCode, guardMessage, needThrough) {
            @Override
            public CisGuardResult actionGuard(THROUGH throughDto, REQ req) {
                return new CisGuardResult(function.apply(throughDto, req));
            }

            @Override
            public REQ exchangeRequest(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                // With no previous action result the request is null, so the function must accept
                // a null REQ; the cast is unchecked, so the result data must really be a REQ where
                // it is used.
                return lastCisActionResult == null ? null : (REQ) lastCisActionResult.getResultData();
            }
        };
    }

}
