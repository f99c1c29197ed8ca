/*
 * Static factories that return anonymous subclasses of the engine's action base classes, each
 * filling in only the hook its variant needs. The build methods wrap a BiFunction as executeSub.
 * The build4LastAction methods also override exchangeRequest so that the request becomes the
 * previous action's result data. buildCommit's step commits the action transaction. The
 * buildEventRegister methods return a one-element CisRegisterEvent list, resolving the through id
 * at execution time when none is given.
 */
package com.brasanor.cube.statemachine.engine.action.builder;

import com.brasanor.cube.statemachine.engine.action.AbstractCisBaseStatemachineAction;
import com.brasanor.cube.statemachine.engine.action.AbstractCisRegisterEventStatemachineAction;
import com.brasanor.cube.statemachine.engine.action.CisActionDefine;
import com.brasanor.cube.statemachine.engine.enums.RegisterEventExecuteType;
import com.brasanor.cube.statemachine.engine.execute.CisStatemachineExecutor;
import com.brasanor.cube.statemachine.engine.transaction.CisTransactionManagerUtils;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.result.CisActionResult;
import com.brasanor.cube.statemachine.engine.vo.result.CisRegisterEvent;

import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

/**
 * 默认Action生成器
 */
public class CisBaseActionBuilder {

    /**
     * Defaults needTransaction to false.
     */
    public static <S, E, ACTION extends CisActionDefine, REQ, RESP, THROUGH extends ThroughDtoDefine> AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH> build(ACTION actionDefine, BiFunction<THROUGH, REQ, RESP> function) {
        return build(false, actionDefine, function);
    }

    /**
     * needTransaction goes to the base constructor; the function receives the through DTO and the
     * request, and its return value is the action's response.
     */
    public static <S, E, ACTION extends CisActionDefine, REQ, RESP, THROUGH extends ThroughDtoDefine> AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH> build(boolean needTransaction, ACTION actionDefine, BiFunction<THROUGH, REQ, RESP> function) {
        return new AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH>(actionDefine, needTransaction) {
            @Override
            public RESP executeSub(THROUGH throughDto, REQ request) {
                // The function is only captured here, so a null function shows up as a
                // NullPointerException when the action runs, not when it is built.
                return function.apply(throughDto, request);
            }
        };
    }


    /**
     * Like build, but the request is taken from the previous action's result instead of being
     * derived by the base class.
     */
    public static <S, E, ACTION extends CisActionDefine, REQ, RESP, THROUGH extends ThroughDtoDefine> AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH> build4LastAction(ACTION actionDefine, BiFunction<THROUGH, REQ, RESP> function) {
        return build4LastAction(false, actionDefine, function);
    }

    public static <S, E, ACTION extends CisActionDefine, REQ, RESP, THROUGH extends ThroughDtoDefine> AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH> build4LastAction(boolean needTransaction, ACTION actionDefine, BiFunction<THROUGH, REQ, RESP> function) {
        return new AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH>(actionDefine, needTransaction) {
            @Override
            public RESP executeSub(THROUGH throughDto, REQ request) {
                return function.apply(throughDto, request);
            }

            @Override
            public REQ exchangeRequest(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                // The cast to REQ is unchecked and erased, so a mismatched result type fails later
                // where REQ is used; a null lastCisActionResult throws NullPointerException here.
                return (REQ) lastCisActionResult.getResultData();
            }
        };
    }


    /**
     * Always requests a transaction from the base class; the request is ignored.
     */
    public static <S, E, ACTION extends CisActionDefine, THROUGH extends ThroughDtoDefine> AbstractCisBaseStatemachineAction<ACTION, S, E, Object, Boolean, THROUGH> buildCommit(ACTION actionDefine) {
        return new AbstractCisBaseStatemachineAction<ACTION, S, E, Object, Boolean, THROUGH>(actionDefine, true) {
            @Override
            public Boolean executeSub(THROUGH throughDto, Object request) {
                // The response is true only if the commit returns normally; a failed commit
                // propagates as an exception instead of returning false.
                CisTransactionManagerUtils.actionTransactionCommit();
                return true;
            }
        };
    }

    /**
     * Registers one event carrying the fixed request given here.
     */
    public static <S, E, ACTION extends CisActionDefine, THROUGH extends ThroughDtoDefine> AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event, Object request, Long throughId, CisStatemachineExecutor cisStatemachineExecutor) {
        return new AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH>() {
            @Override
            public List<CisRegisterEvent> exchangeRegisterEventList(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                // Example: throughId 7 yields 7; throughId null yields
                // cisBaseOrderMessageHeaders.getThroughDto().getId(), read each time the list is
                // built.
                return Collections.singletonList(new CisRegisterEvent(event, request, throughId == null ? cisBaseOrderMessageHeaders.getThroughDto().getId() : throughId, cisStatemachineExecutor));
            }
        };
    }

    /**
     * Same as buildEventRegister, but the event's request is the previous action's result data.
     */
    public static <S, E, ACTION extends CisActionDefine, THROUGH extends ThroughDtoDefine> AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister4LastAction(E event, Long throughId, CisStatemachineExecutor cisStatemachineExecutor) {
        return new AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH>() {
            @Override
            public List<CisRegisterEvent> exchangeRegisterEventList(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                // A null lastCisActionResult throws NullPointerException here.
                return Collections.singletonList(new CisRegisterEvent(event, lastCisActionResult.getResultData(), throughId == null ? cisBaseOrderMessageHeaders.getThroughDto().getId() : throughId, cisStatemachineExecutor));
            }
        };
    }

    /**
     * Registers one event with no request, passing bizModel and registerEventExecuteType through
     * the six-argument CisRegisterEvent constructor.
     */
    public static <S, E, ACTION extends CisActionDefine, THROUGH extends ThroughDtoDefine> AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event, Long throughId, CisStatemachineExecutor cisStatemachineExecutor, String bizModel, RegisterEventExecuteType registerEventExecuteType) {
        return new AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH>() {
            @Override
            public List<CisRegisterEvent> exchangeRegisterEventList(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                return Collections.singletonList(new CisRegisterEvent(event, null, throughId == null ? cisBaseOrderMessageHeaders.getThroughDto().getId() : throughId, cisStatemachineExecutor, bizModel, registerEventExecuteType));
            }
        };
    }
}
