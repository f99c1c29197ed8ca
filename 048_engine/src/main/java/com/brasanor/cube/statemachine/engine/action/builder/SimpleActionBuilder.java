/*
 * Builds Spring state machine actions from caller-supplied lambdas as anonymous subclasses. There
 * are work actions (AbstractCisBaseStatemachineAction), event-registration actions
 * (AbstractCisRegisterEventStatemachineAction) and DefaultCisNextAction wrappers for guarded,
 * if/else and error-catching chains. A work action has two hooks: exchangeRequest turns the
 * message headers and the previous action's result into a request, then executeSub applies the
 * function to the through DTO and that request. The many overloads funnel into a few core
 * builders, filling false for needTransaction/addFirst and null for throughId, executor and the
 * other optional arguments. The builder has no fields, so each call returns an independent action
 * that captures only its own arguments.
 */
package com.brasanor.cube.statemachine.engine.action.builder;

import com.brasanor.cube.statemachine.engine.action.AbstractCisBaseStatemachineAction;
import com.brasanor.cube.statemachine.engine.action.AbstractCisRegisterEventStatemachineAction;
import com.brasanor.cube.statemachine.engine.action.CisActionDefine;
import com.brasanor.cube.statemachine.engine.action.DefaultCisErrorCatchAction;
import com.brasanor.cube.statemachine.engine.action.DefaultCisNextAction;
import com.brasanor.cube.statemachine.engine.action.builder.function.Bi3Function;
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

import org.springframework.statemachine.action.Action;
import org.springframework.statemachine.guard.Guard;

/**
 * <P> 简单 Action 构造.</p>
 * <p>
 */

public class SimpleActionBuilder<S, E, ACTION extends CisActionDefine, THROUGH extends ThroughDtoDefine> {


    /**
     * 最简 Action 构造
     *
     * @param actionDefine
     * @param function
     * @param <REQ>
     * @param <RESP>
     * @return
     */
    public <REQ, RESP> AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH> build(ACTION actionDefine, BiFunction<THROUGH, REQ, RESP> function) {
        // Delegates with needTransaction false; like the two-argument core builder, it leaves
        // exchangeRequest unoverridden, so the request is whatever the base class supplies.
        return build(false, actionDefine, function);
    }

    /**
     * 最简 Action 构造
     *
     * @param needTransaction
     * @param actionDefine
     * @param function
     * @param <REQ>
     * @param <RESP>
     * @return
     */
    public <REQ, RESP> AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH> build(boolean needTransaction, ACTION actionDefine, BiFunction<THROUGH, REQ, RESP> function) {
        // The transaction flag is passed to the base constructor, which decides what it means;
        // this subclass only supplies the business step.
        return new AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH>(actionDefine, needTransaction) {
            @Override
            public RESP executeSub(THROUGH throughDto, REQ request) {
                // The lambda receives the through DTO and request the base class hands to
                // executeSub, and its return value becomes the action's response.
                return function.apply(throughDto, request);
            }
        };
    }

    /**
     * 基于上一个 Action 最简 Action 构造,默认将上一个action的结果直接作为本action的请求参数
     *
     * @param actionDefine
     * @param function
     * @param <REQ>
     * @param <RESP>
     * @return
     */
    public <REQ, RESP> AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH> build4LastAction(ACTION actionDefine, BiFunction<THROUGH, REQ, RESP> function) {
        // Same as the flagged overload with needTransaction false.
        return build4LastAction(false, actionDefine, function);
    }

    /**
     * 基于上一个 Action 最简 Action 构造
     *
     * @param needTransaction
     * @param actionDefine
     * @param function
     * @param <REQ>
     * @param <RESP>
     * @return
     */
    public <REQ, RESP> AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH> build4LastAction(boolean needTransaction, ACTION actionDefine, BiFunction<THROUGH, REQ, RESP> function) {
        // Differs from build only by overriding exchangeRequest, so the previous action's output
        // feeds this action directly.
        return new AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH>(actionDefine, needTransaction) {
            @Override
            public RESP executeSub(THROUGH throughDto, REQ request) {
                return function.apply(throughDto, request);
            }

            /**
             * 默认将上一个action的结果直接作为本action的请求参数
             * @param cisBaseOrderMessageHeaders
             * @param lastCisActionResult
             * @return
             */
            @Override
            public REQ exchangeRequest(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                // The cast is unchecked and erased, so a wrong payload type is not caught here but
                // only where the function uses the request. lastCisActionResult must be non-null
                // or this throws NullPointerException.
                return (REQ) lastCisActionResult.getResultData();
            }
        };
    }

    /**
     * 最简 Action 构造,额外增加上一个action的结果参数
     *
     * @param needTransaction
     * @param actionDefine
     * @param exchangeFunction
     * @param function
     * @param <REQ>
     * @param <RESP>
     * @return
     */
    public <REQ, RESP> AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH> build4Action(boolean needTransaction, ACTION actionDefine
            , Bi3Function<THROUGH, CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH>, CisActionResult<ACTION, ?>, REQ> exchangeFunction, BiFunction<THROUGH, REQ, RESP> function) {
        // The most general work-action builder: the caller controls both how the request is
        // derived and what is done with it.
        return new AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH>(actionDefine, needTransaction) {
            @Override
            public RESP executeSub(THROUGH throughDto, REQ request) {
                return function.apply(throughDto, request);
            }

            @Override
            public REQ exchangeRequest(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                // The through DTO is pulled out of the headers and passed as the first argument
                // for convenience, alongside the full headers and the previous result.
                return exchangeFunction.apply(cisBaseOrderMessageHeaders.getThroughDto(), cisBaseOrderMessageHeaders, lastCisActionResult);
            }
        };
    }

    /**
     * 最简 Action 构造,额外增加上一个action的结果参数
     *
     * @param actionDefine
     * @param exchangeFunction
     * @param function
     * @param <REQ>
     * @param <RESP>
     * @return
     */
    public <REQ, RESP> AbstractCisBaseStatemachineAction<ACTION, S, E, REQ, RESP, THROUGH> build(ACTION actionDefine
            , Bi3Function<THROUGH, CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH>, CisActionResult<ACTION, ?>, REQ> exchangeFunction, BiFunction<THROUGH, REQ, RESP> function) {
        // Non-transactional shortcut for build4Action.
        return build4Action(false, actionDefine, exchangeFunction, function);
    }

    /**
     * 构造一个事务提交的 Action
     *
     * @param actionDefine
     * @return
     */
    public AbstractCisBaseStatemachineAction<ACTION, S, E, Object, Boolean, THROUGH> buildCommit(ACTION actionDefine) {
        // Always created with needTransaction true; the request is ignored and Object/Boolean are
        // fixed types.
        return new AbstractCisBaseStatemachineAction<ACTION, S, E, Object, Boolean, THROUGH>(actionDefine, true) {
            @Override
            public Boolean executeSub(THROUGH throughDto, Object request) {
                // Commits the action-level transaction through the static utility; any exception
                // it throws propagates out of executeSub.
                CisTransactionManagerUtils.actionTransactionCommit();
                // Returns true only after the commit call returned normally.
                return true;
            }
        };
    }

    /**
     * 构造一个事件注册 Action
     *
     * @param event
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event, Object request,
                                                                                                                Long throughId,
                                                                                                                CisStatemachineExecutor cisStatemachineExecutor,
                                                                                                                boolean addFirst) {
        // The request is captured in a constant lambda, so every execution registers the same
        // object regardless of headers or previous result.
        return buildEventRegister(event, throughId, (dto, msg, lastActionResult) -> request, cisStatemachineExecutor, addFirst);
    }

    /**
     * 构造一个事件注册 Action
     *
     * @param event
     * @param exchangeFunction
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event
            ,
                                                                                                                Bi3Function<THROUGH, CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH>, CisActionResult<ACTION, ?>, Object> exchangeFunction) {
        // Leaves throughId null, so the id is taken from the through DTO at run time; the executor
        // is null and addFirst is false.
        return buildEventRegister(event, null, exchangeFunction, null, false);
    }

    /**
     * Core builder for registering one event whose payload is computed per execution by
     * exchangeFunction.
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event
            ,
                                                                                                                Long throughId,
                                                                                                                Bi3Function<THROUGH, CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH>, CisActionResult<ACTION, ?>, Object> exchangeFunction
            ,
                                                                                                                CisStatemachineExecutor cisStatemachineExecutor
            , boolean addFirst) {
        // addFirst is handed to the base constructor; the list returned below is all this subclass
        // contributes.
        return new AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH>(addFirst) {
            @Override
            public List<CisRegisterEvent> exchangeRegisterEventList(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                // Returns a list with exactly one event. throughId is resolved lazily: with
                // throughId null and a through DTO id of 42 the event carries 42, while with
                // throughId 7 it carries 7 whatever the DTO holds. A null through DTO with null
                // throughId throws NullPointerException.
                return Collections.singletonList(new CisRegisterEvent(event, exchangeFunction.apply(cisBaseOrderMessageHeaders.getThroughDto(), cisBaseOrderMessageHeaders, lastCisActionResult), throughId == null ? cisBaseOrderMessageHeaders.getThroughDto().getId() : throughId, cisStatemachineExecutor));
            }
        };
    }

    /**
     * Fixed-request variant with addFirst false; the one-, two- and three-argument overloads below
     * end here.
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event, Object request, Long throughId, CisStatemachineExecutor cisStatemachineExecutor) {
        return buildEventRegister(event, request, throughId, cisStatemachineExecutor, false);
    }

    /**
     * 构造一个事件注册 Action, 默认透传上一个action的结果
     *
     * @param event
     * @param cisStatemachineExecutor
     * @param addFirst
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister4LastAction(E event, Long throughId, CisStatemachineExecutor cisStatemachineExecutor, boolean addFirst) {
        // Like the exchange-function builder, except the payload is the previous action's result
        // data, passed on unchanged.
        return new AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH>(addFirst) {
            @Override
            public List<CisRegisterEvent> exchangeRegisterEventList(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                // Requires a non-null lastCisActionResult; the throughId fallback works as in the
                // exchange-function builder.
                return Collections.singletonList(new CisRegisterEvent(event, lastCisActionResult.getResultData(), throughId == null ? cisBaseOrderMessageHeaders.getThroughDto().getId() : throughId, cisStatemachineExecutor));
            }
        };
    }

    /**
     * 构造一个事件注册 Action, 默认透传上一个action的结果
     *
     * @param event
     * @param cisStatemachineExecutor
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister4LastAction(E event, Long throughId, CisStatemachineExecutor cisStatemachineExecutor) {
        // Same with addFirst false.
        return buildEventRegister4LastAction(event, throughId, cisStatemachineExecutor, false);
    }

    /**
     * 构造一个事件注册 Action
     *
     * @param event
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event, Long throughId, CisStatemachineExecutor cisStatemachineExecutor, String bizModel, RegisterEventExecuteType registerEventExecuteType) {
        // Same as the six-argument builder with addFirst false.
        return buildEventRegister(event, throughId, cisStatemachineExecutor, bizModel, registerEventExecuteType, false);
    }

    /**
     * 构造一个事件注册 Action
     *
     * @param event
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event, Long throughId, CisStatemachineExecutor cisStatemachineExecutor, String bizModel, RegisterEventExecuteType registerEventExecuteType, boolean addFirst) {
        // Variant whose event carries a business model and an execute type instead of a payload.
        return new AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH>(addFirst) {
            @Override
            public List<CisRegisterEvent> exchangeRegisterEventList(CisBaseOrderMessageHeaders<ACTION, S, E, ?, THROUGH> cisBaseOrderMessageHeaders, CisActionResult<ACTION, ?> lastCisActionResult) {
                // The payload is always null here; bizModel and registerEventExecuteType go
                // through the six-argument CisRegisterEvent constructor.
                return Collections.singletonList(new CisRegisterEvent(event, null, throughId == null ? cisBaseOrderMessageHeaders.getThroughDto().getId() : throughId, cisStatemachineExecutor, bizModel, registerEventExecuteType));
            }
        };
    }

    /**
     * 构造一个事件注册 Action
     *
     * @param event
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event) {
        // Resolves to the (event, request, throughId, executor) overload, so request, throughId
        // and executor are all null.
        return buildEventRegister(event, null, null, null);
    }

    /**
     * 构造一个事件注册 Action
     *
     * @param event
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event, Object request) {
        // The throughId is taken from the through DTO at run time, and no executor is set.
        return buildEventRegister(event, request, null, null);
    }

    /**
     * 构造一个事件注册 Action
     *
     * @param event
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event, Object request, Long throughId) {
        // The executor is left null.
        return buildEventRegister(event, request, throughId, null);
    }

    /**
     * 构造一个事件注册 Action
     *
     * @param event
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event, boolean addFirst) {
        // The casts are needed because three five-argument overloads exist; (Object) and (Long)
        // select the one taking a fixed request before the id.
        return buildEventRegister(event, (Object) null, (Long) null, null, addFirst);
    }

    /**
     * 构造一个事件注册 Action
     *
     * @param event
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event, RegisterEventExecuteType registerEventExecuteType) {
        // The last argument's type selects the bizModel/execute-type overload, with throughId,
        // executor and bizModel null and addFirst false.
        return buildEventRegister(event, null, null, null, registerEventExecuteType);
    }

    /**
     * 构造一个事件注册 Action
     *
     * @param event
     * @return
     */
    public AbstractCisRegisterEventStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEventRegister(E event, RegisterEventExecuteType registerEventExecuteType, boolean addFirst) {
        // Same as above but with caller-chosen addFirst.
        return buildEventRegister(event, null, null, null, registerEventExecuteType, addFirst);
    }

    /**
     * Pass-through action: the request becomes the response unchanged, without a transaction.
     */
    public AbstractCisBaseStatemachineAction<ACTION, S, E, Object, Object, THROUGH> buildEmpty(ACTION cisAfterSaleActionDefineEnum) {
        // Delegates to the static CisBaseActionBuilder rather than this instance, with an identity
        // function.
        return CisBaseActionBuilder.build(false, cisAfterSaleActionDefineEnum, (dto, req) -> req);
    }

    public DefaultCisNextAction<S, E> buildNext(Guard<S, E> guard, Action<S, E> action) {
        // The guard and the action are both passed to DefaultCisNextAction, which decides how they
        // are applied.
        return new DefaultCisNextAction<>(guard, action);
    }

    public DefaultCisNextAction<S, E> buildIfElseNext(Guard<S, E> guard, Action<S, E> ifAction, Action<S, E> elseAction) {
        // The guard and both branch actions are handed to DefaultCisNextAction, which picks the
        // branch.
        return new DefaultCisNextAction<>(guard, ifAction, elseAction);
    }

    public DefaultCisNextAction<S, E> buildError(Action<S, E> action, Action<S, E> errorAction) {
        // No guard is given; the action is wrapped with an error handler and no finally action.
        return new DefaultCisNextAction<>(null, new DefaultCisErrorCatchAction(action, errorAction, null));
    }

    public DefaultCisNextAction<S, E> buildErrorFinal(Action<S, E> action, Action<S, E> errorAction, Action<S, E> finallyAction) {
        // Same as buildError, but a finally action is also passed to the error-catch wrapper.
        return new DefaultCisNextAction<>(null, new DefaultCisErrorCatchAction(action, errorAction, finallyAction));
    }


}
