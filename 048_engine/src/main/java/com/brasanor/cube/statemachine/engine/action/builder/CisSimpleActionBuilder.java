/*
 * Instance-based, deprecated facade that fixes the action definition to SimpleActionDefine and the
 * through DTO to SimpleThroughDtoDefine. Each method forwards to the matching static method in
 * CisBaseActionBuilder. The class type parameters S and E let a caller create one builder per
 * state machine type and obtain typed actions without spelling out generic arguments. It holds no
 * state, so one instance can be reused for any number of actions.
 */
package com.brasanor.cube.statemachine.engine.action.builder;

import com.brasanor.cube.statemachine.engine.action.AbstractCisBaseStatemachineAction;
import com.brasanor.cube.statemachine.engine.action.AbstractCisRegisterEventStatemachineAction;
import com.brasanor.cube.statemachine.engine.enums.RegisterEventExecuteType;
import com.brasanor.cube.statemachine.engine.execute.CisStatemachineExecutor;
import com.brasanor.cube.statemachine.engine.vo.simple.SimpleActionDefine;
import com.brasanor.cube.statemachine.engine.vo.simple.SimpleThroughDtoDefine;

import java.util.function.BiFunction;

/**
 * 默认Action生成器
 */
@Deprecated
public class CisSimpleActionBuilder<S, E> {

    /**
     * Passes needTransaction false explicitly, which matches the two-argument static build.
     */
    public <REQ, RESP> AbstractCisBaseStatemachineAction<SimpleActionDefine, S, E, REQ, RESP, SimpleThroughDtoDefine> build(SimpleActionDefine actionDefine, BiFunction<SimpleThroughDtoDefine, REQ, RESP> function) {
        return CisBaseActionBuilder.build(false, actionDefine, function);
    }

    /**
     * The flag is forwarded as needTransaction to the base action constructor.
     */
    public <REQ, RESP> AbstractCisBaseStatemachineAction<SimpleActionDefine, S, E, REQ, RESP, SimpleThroughDtoDefine> build(boolean needTransSimpleActionDefine, SimpleActionDefine actionDefine, BiFunction<SimpleThroughDtoDefine, REQ, RESP> function) {
        return CisBaseActionBuilder.build(needTransSimpleActionDefine, actionDefine, function);
    }

    /**
     * The built action takes its request from the previous action's result data rather than
     * building its own.
     */
    public <REQ, RESP> AbstractCisBaseStatemachineAction<SimpleActionDefine, S, E, REQ, RESP, SimpleThroughDtoDefine> build4LastAction(SimpleActionDefine actionDefine, BiFunction<SimpleThroughDtoDefine, REQ, RESP> function) {
        return CisBaseActionBuilder.build4LastAction(actionDefine, function);
    }

    /**
     * Same as the two-argument form, with the transaction flag forwarded.
     */
    public <REQ, RESP> AbstractCisBaseStatemachineAction<SimpleActionDefine, S, E, REQ, RESP, SimpleThroughDtoDefine> build4LastAction(boolean needTransSimpleActionDefine, SimpleActionDefine actionDefine, BiFunction<SimpleThroughDtoDefine, REQ, RESP> function) {
        return CisBaseActionBuilder.build4LastAction(needTransSimpleActionDefine, actionDefine, function);
    }

    /**
     * The base builder always creates the commit action with the transaction flag true.
     */
    public AbstractCisBaseStatemachineAction<SimpleActionDefine, S, E, Object, Boolean, SimpleThroughDtoDefine> buildCommit(SimpleActionDefine actionDefine) {
        return CisBaseActionBuilder.buildCommit(actionDefine);
    }

    /**
     * Forwards unchanged; a null throughId falls back to the through DTO id from the headers.
     */
    public AbstractCisRegisterEventStatemachineAction<SimpleActionDefine, S, E, Object, Object, SimpleThroughDtoDefine> buildEventRegister(E event, Object request, Long throughId, CisStatemachineExecutor cisStatemachineExecutor) {
        return CisBaseActionBuilder.buildEventRegister(event, request, throughId, cisStatemachineExecutor);
    }

    /**
     * Passes null for request, throughId and executor. The through id then comes from the headers'
     * through DTO, and the null executor is stored in the CisRegisterEvent as given.
     */
    public AbstractCisRegisterEventStatemachineAction<SimpleActionDefine, S, E, Object, Object, SimpleThroughDtoDefine> buildEventRegister(E event) {
        return CisBaseActionBuilder.buildEventRegister(event, null, null, null);
    }

    /**
     * The event request is the previous action's result data; a null throughId uses the through
     * DTO id.
     */
    public AbstractCisRegisterEventStatemachineAction<SimpleActionDefine, S, E, Object, Object, SimpleThroughDtoDefine> buildEventRegister4LastAction(E event, Long throughId, CisStatemachineExecutor cisStatemachineExecutor) {
        return CisBaseActionBuilder.buildEventRegister4LastAction(event, throughId, cisStatemachineExecutor);
    }

    /**
     * Registers an event with no request, carrying bizModel and the execute type through to
     * CisRegisterEvent.
     */
    public AbstractCisRegisterEventStatemachineAction<SimpleActionDefine, S, E, Object, Object, SimpleThroughDtoDefine> buildEventRegister(E event, Long throughId, CisStatemachineExecutor cisStatemachineExecutor, String bizModel, RegisterEventExecuteType registerEventExecuteType) {
        return CisBaseActionBuilder.buildEventRegister(event, throughId, cisStatemachineExecutor, bizModel, registerEventExecuteType);
    }
}
