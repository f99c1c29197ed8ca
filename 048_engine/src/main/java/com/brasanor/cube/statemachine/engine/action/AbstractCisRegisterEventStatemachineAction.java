/*
 * Turns a state machine transition into events queued on the message headers rather than doing
 * business work itself. The final executeSub builds one CisRegisterEvent per configured event,
 * each holding the converted request and the through DTO id. It adds them to the header's event
 * list at the front or the back and notifies the executor's listener of each registration. With no
 * configured events it falls back to exchangeRegisterEvent, which subclasses can override to build
 * the list. Failures roll back and rethrow unchanged.
 */
package com.brasanor.cube.statemachine.engine.action;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.statemachine.engine.enums.RegisterEventExecuteType;
import com.brasanor.cube.statemachine.engine.exception.CisStatemachineExceptionCode;
import com.brasanor.cube.statemachine.engine.execute.CisStatemachineExecutor;
import com.brasanor.cube.statemachine.engine.listener.StatemachineEventExecuteListener;
import com.brasanor.cube.statemachine.engine.transaction.CisTransactionManagerUtils;
import com.brasanor.cube.statemachine.engine.utils.CisActionContextUtils;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseRequest;
import com.brasanor.cube.statemachine.engine.vo.listener.EventExecuteListenerVo;
import com.brasanor.cube.statemachine.engine.vo.result.CisActionResult;
import com.brasanor.cube.statemachine.engine.vo.result.CisRegisterEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.statemachine.StateContext;

public abstract class AbstractCisRegisterEventStatemachineAction<AC extends CisActionDefine, S, E, RQ, RS, DTO extends ThroughDtoDefine> extends AbstractCisStatemachineAction<S, E, CisBaseOrderMessageHeaders<AC, S, E, RQ, DTO>> {
    private static final Logger logger = LoggerFactory.getLogger(AbstractCisRegisterEventStatemachineAction.class);

    /**
     * Null unless one of the executor constructors is used. It is passed into each event and
     * preferred over the executor stored in the headers.
     */
    private CisStatemachineExecutor<?, ?> cisStatemachineExecutor;

    /**
     * When true, new events go in front of those already queued; setAddFirst can change this
     * between executions.
     */
    private boolean addFirst = false;

    /**
     * Fixed at construction and only read afterwards; whether it is empty picks the branch in
     * executeSub.
     */
    private final List<Object> registerEventList = new ArrayList<>();
    /**
     * Null from the first three constructors, in which case events built from the list use SYNC.
     */
    private final RegisterEventExecuteType registerEventType;

    /**
     * A null varargs array leaves the list empty; the executor and execute type stay null.
     */
    @SafeVarargs
    public AbstractCisRegisterEventStatemachineAction(E... registerEvents) {
        if (registerEvents != null) {
            registerEventList.addAll(Arrays.asList(registerEvents));
        }
        this.registerEventType = null;
    }

    /**
     * Leaves the event list empty, so executeSub always takes the exchangeRegisterEvent branch.
     * That branch yields an empty list unless a subclass overrides the conversion.
     */
    public AbstractCisRegisterEventStatemachineAction(boolean addFirst) {
        this.addFirst = addFirst;
        this.registerEventType = null;
    }

    public AbstractCisRegisterEventStatemachineAction(CisStatemachineExecutor<?, ?> cisStatemachineExecutor, Object... registerEvents) {
        if (registerEvents != null) {
            registerEventList.addAll(Arrays.asList(registerEvents));
        }
        this.cisStatemachineExecutor = cisStatemachineExecutor;
        this.registerEventType = null;
    }

    public AbstractCisRegisterEventStatemachineAction(CisStatemachineExecutor<?, ?> cisStatemachineExecutor, RegisterEventExecuteType registerEventType, Object... registerEvents) {
        if (registerEvents != null) {
            registerEventList.addAll(Arrays.asList(registerEvents));
        }
        this.cisStatemachineExecutor = cisStatemachineExecutor;
        this.registerEventType = registerEventType;
    }

    @Override
    public final void executeSub(StateContext<S, E> context) {
        logger.info("StatemachineLogTrack registerEvent Action " + JSON.toJSONString(registerEventList));
        try {
            CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders = CisActionContextUtils
                    .getMessageHeaderVoByContext(context, CisBaseOrderMessageHeaders.class);
            DTO throughDto = cisBaseOrderMessageHeaders.getThroughDto();
            // With a non-empty list the request is rebuilt once for each event; when the executor
            // field is null the executor stored in the message supplies the listener.
            if (!registerEventList.isEmpty()) {
                // exchangeRequestException runs inside map, so the request is converted again for
                // every event, and the executor and type fields go into each event.
                registerEventList.stream()
                        .map(event -> new CisRegisterEvent(event, exchangeRequestException(cisBaseOrderMessageHeaders),
                                exchangeEventThoughDtoId(throughDto, cisBaseOrderMessageHeaders), cisStatemachineExecutor, null,
                                Optional.ofNullable(registerEventType).orElse(RegisterEventExecuteType.SYNC)))
                        .forEach(registerEvent -> {
                            // Each event is inserted at index 0 in turn, so configured events A
                            // then B end up queued as B, A ahead of the existing entries.
                            if (addFirst) {
                                cisBaseOrderMessageHeaders.getRegisterEventList().add(0, registerEvent);
                            } else {
                                cisBaseOrderMessageHeaders.getRegisterEventList().add(registerEvent);
                            }
                            // One of the two executors must be non-null, because
                            // afterRegisterEvent asks it for the listener.
                            afterRegisterEvent(null, registerEvent, cisStatemachineExecutor != null ? cisStatemachineExecutor
                                    : (CisStatemachineExecutor) cisBaseOrderMessageHeaders.getBizHeader("EVENT_MESSAGE_HEADER_VO_BIZ_MAP_KEY_STATE_MACHINE_EXECUTOR"));
                        });
            } else {
                // A null list from an override registers nothing.
                Optional.ofNullable(exchangeRegisterEvent(cisBaseOrderMessageHeaders))
                        .ifPresent(list -> {
                            // addAll at index 0 keeps the list's own order, unlike the per-event
                            // insert above, so A, B stay A, B at the front.
                            if (addFirst) {
                                cisBaseOrderMessageHeaders.getRegisterEventList().addAll(0, list);
                            } else {
                                cisBaseOrderMessageHeaders.getRegisterEventList().addAll(list);
                            }
                            // This branch always takes the executor from the headers and ignores
                            // the field.
                            list.forEach(registerEvent -> afterRegisterEvent(null, registerEvent, (CisStatemachineExecutor) cisBaseOrderMessageHeaders.getBizHeader("EVENT_MESSAGE_HEADER_VO_BIZ_MAP_KEY_STATE_MACHINE_EXECUTOR")));
                        });
            }
        } catch (Throwable e) {
            logger.error(e.getMessage(), e);
            // Unlike the business action, the original exception is rethrown as is rather than
            // wrapped.
            CisTransactionManagerUtils.actionTransactionRollback();
            throw e;
        } finally {
            logger.info("StatemachineLogTrack end registerEvent Action " + JSON.toJSONString(registerEventList));

        }

    }

    /**
     * Both callers pass a null listener, so the listener always comes from the executor; if the
     * executor returns no listener, the notification is skipped.
     */
    private void afterRegisterEvent(StatemachineEventExecuteListener statemachineEventExecuteListener, CisRegisterEvent cisRegisterEvent, CisStatemachineExecutor<?, ?> statemachineExecutor) {
        statemachineEventExecuteListener = Optional.ofNullable(statemachineEventExecuteListener).orElseGet(() -> statemachineExecutor.getStatemachineEventExecuteListener());
        Optional.ofNullable(statemachineEventExecuteListener)
                .ifPresent(listener -> listener.afterEventRegister(EventExecuteListenerVo.builder().cisRegisterEvent(cisRegisterEvent).build()));
    }

    /**
     * Logs the concrete class, since this action has no action enum, then rethrows the same
     * exception.
     */
    public RQ exchangeRequestException(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders) {
        RQ rq;
        try {
            rq = exchangeRequest(cisBaseOrderMessageHeaders);
        } catch (Exception e) {
            logger.error(this.getClass() + "-action request未转换成功：" + e.getMessage());
            throw e;
        }
        return rq;
    }


    public List<CisRegisterEvent> exchangeRegisterEvent(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders) {
        return Optional.ofNullable(cisBaseOrderMessageHeaders.getLastActionResultSub())
                .map(rs -> exchangeRegisterEventList(cisBaseOrderMessageHeaders, rs))
                .orElseGet(() -> exchangeRegisterEventList(cisBaseOrderMessageHeaders, null));
    }

    /**
     * The default ignores the last result and keeps the configured list order. The request and id
     * are computed once and shared by all events, which carry no executor.
     */
    public List<CisRegisterEvent> exchangeRegisterEventList(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders, CisActionResult<AC, ?> lastCisActionResult) {
        RQ request = exchangeRequestException(cisBaseOrderMessageHeaders);
        Long thoughDtoId = exchangeEventThoughDtoId(cisBaseOrderMessageHeaders.getThroughDto(), cisBaseOrderMessageHeaders);
        return registerEventList.stream()
                .map(registerEvent -> new CisRegisterEvent(registerEvent, request, thoughDtoId, null))
                .collect(Collectors.toList());
    }

    /**
     * Without a last result the raw request data is cast directly, so a wrong request type
     * surfaces as ClassCastException instead of the business exception from defaultExchange. If
     * the two-argument overload returns null, the same direct cast is used instead.
     */
    public RQ exchangeRequest(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders) {
        return Optional.ofNullable(cisBaseOrderMessageHeaders.getLastActionResultSub())
                .map(rs -> exchangeRequest(cisBaseOrderMessageHeaders, rs))
                .orElseGet(() -> (RQ) ((CisBaseRequest) cisBaseOrderMessageHeaders.getRequest()).getRequestData());
    }

    public RQ exchangeRequestDefault(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders, CisActionResult<AC, ?> lastCisActionResult) {
        return exchangeRequest(cisBaseOrderMessageHeaders, lastCisActionResult);
    }

    public RQ exchangeRequest(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders, CisActionResult<AC, ?> lastCisActionResult) {
        return defaultExchange(cisBaseOrderMessageHeaders, lastCisActionResult);
    }

    /**
     * Same conversion as in the base action, but the error message does not name this action.
     */
    protected RQ defaultExchange(CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders, CisActionResult<AC, ?> lastCisActionResult) {
        try {
            return (RQ) ((CisBaseRequest) cisBaseOrderMessageHeaders.getRequest()).getRequestData();
        } catch (Exception e) {
            logger.error("类型转换失败：" + e.getMessage());
            throw CisStatemachineExceptionCode.NORMAL_EXCEPTION.buildBizException(new Object[]{"未配置request转换到"
                    + (lastCisActionResult == null ? null : lastCisActionResult.getAction())});
        }
    }

    /**
     * Override point for the id placed in each event; the default needs a non-null DTO.
     */
    public Long exchangeEventThoughDtoId(DTO throughDtoDefine, CisBaseOrderMessageHeaders<AC, S, E, ?, DTO> cisBaseOrderMessageHeaders) {
        return throughDtoDefine.getId();
    }

    public void setAddFirst(boolean addFirst) {
        this.addFirst = addFirst;
    }

    public boolean isAddFirst() {
        return addFirst;
    }
}
