/*
 * Runs one event through a newly built Spring state machine on each call, then runs any follow-up
 * events that the event's actions registered in the shared message headers. executeStatemachine
 * builds the machine from the subclass builder, fills a CisBaseOrderMessageHeaders object and lets
 * the subclass restore state before sending the event. executeEvent then blocks for the results,
 * turns denied or guard-failed results into business exceptions and notifies the optional listener
 * before and after. executeRegisterEvent dispatches each registered event by its type
 * (synchronous, synchronous with errors swallowed, or through AsyncEventRegisterExecutor). It
 * carries a nesting counter in StatemachineEventExecuteDto that stops chains nested deeper than 20
 * levels. Subclasses customize the flow through overridable hooks such as restoreStatemachine,
 * buildContextHeaders, buildMessageHeaders and aroundExecute.
 */
package com.brasanor.cube.statemachine.engine.execute;

import com.alibaba.fastjson.JSON;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.statemachine.engine.exception.CisStatemachineExceptionCode;
import com.brasanor.cube.statemachine.engine.handler.StatemachineEventExecuteRecordHandler;
import com.brasanor.cube.statemachine.engine.listener.StatemachineEventExecuteListener;
import com.brasanor.cube.statemachine.engine.transaction.CisTransactionManagerUtils;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.listener.EventExecuteListenerVo;
import com.brasanor.cube.statemachine.engine.vo.result.CisGuardResult;
import com.brasanor.cube.statemachine.engine.vo.result.CisRegisterEvent;
import com.brasanor.cube.statemachine.engine.vo.simple.SimpleThroughDtoDefine;
import com.brasanor.exceptions.BizException;
import com.brasanor.vo.BaseVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.messaging.support.MessageBuilder;
import org.springframework.statemachine.StateMachine;
import org.springframework.statemachine.StateMachineEventResult;
import org.springframework.statemachine.config.StateMachineBuilder;

import reactor.core.publisher.Mono;

/**
 * <p>
 * 执行器实际实现
 * </p>
 *
 */
public abstract class AbstractCisStatemachineExecutor<S, E, THR extends ThroughDtoDefine> implements CisStatemachineExecutor<S, E> {

    private static Logger logger = LoggerFactory.getLogger(AbstractCisStatemachineExecutor.class);

    private ThreadLocal<AtomicLong> EXECUTE_LEVEL = new ThreadLocal<>();

    /**
     * Injected by the container and used only for ASYNC registered events.
     */
    @Resource
    private AsyncEventRegisterExecutor asyncEventRegisterExecutor;

    /**
     * Optional: when null, preEventExecute and endEventExecute do nothing.
     */
    protected StatemachineEventExecuteListener<S, E, THR> statemachineEventExecuteListener;

    /**
     * Optional: only executeStatemachineByEventRecordId needs it, and that method throws when it
     * is null.
     */
    protected StatemachineEventExecuteRecordHandler statemachineEventExecuteRecordHandler;

    /**
     * Leaves both the listener and the record handler null, so no execution callbacks fire and
     * retry by record id is unavailable.
     */
    public AbstractCisStatemachineExecutor() {
    }

    public AbstractCisStatemachineExecutor(StatemachineEventExecuteListener<S, E, THR> statemachineEventExecuteListener) {
        this.statemachineEventExecuteListener = statemachineEventExecuteListener;
    }

    public AbstractCisStatemachineExecutor(StatemachineEventExecuteListener<S, E, THR> statemachineEventExecuteListener,
                                           StatemachineEventExecuteRecordHandler statemachineEventExecuteRecordHandler) {
        this.statemachineEventExecuteListener = statemachineEventExecuteListener;
        this.statemachineEventExecuteRecordHandler = statemachineEventExecuteRecordHandler;
    }

    @Override
    public StatemachineEventExecuteListener<S, E, THR> getStatemachineEventExecuteListener() {
        return statemachineEventExecuteListener;
    }

    /**
     * The subclass supplies the configured builder, and it is called on every execution, so each
     * run gets its own machine instance instead of sharing state between calls.
     */
    public abstract <RQ> StateMachineBuilder.Builder<S, E> assemblyStatemachineBuilder(String bizModel, Long throughDtoId, RQ request, E event);

    /**
     * Top-level entry: starts the nesting counter at 0 and wraps the arguments in a
     * CisRegisterEvent that names this executor, so listeners see the same shape for direct and
     * registered events.
     */
    public <RQ> CisBaseOrderMessageHeaders<?, S, E, RQ, THR> executeStatemachine(String bizModel, Long throughDtoId, RQ request, E event) {
        return executeStatemachine(new StatemachineEventExecuteDto(new AtomicLong(0L), new CisRegisterEvent(event,request,throughDtoId,this)), bizModel, throughDtoId, request, (E)event);
    }

    /**
     * Entry for a prebuilt registration, also starting at nesting level 0. The biz model, id,
     * request and event are all read from the registration.
     */
    public <RQ> CisBaseOrderMessageHeaders<?, S, E, RQ, ?> executeStatemachine(CisRegisterEvent cisRegisterEvent){
        return executeStatemachine(new StatemachineEventExecuteDto(new AtomicLong(0L), cisRegisterEvent), cisRegisterEvent.getBizModel(), cisRegisterEvent.getThoughDtoId(), (RQ) cisRegisterEvent.getRequest(), (E)cisRegisterEvent.getRegisterEvent());
    }

    /**
     * Order matters here. The headers must carry the biz model, this executor and the through id
     * before the event is sent, so actions and guards can read them. restoreStatemachine runs
     * before sending, so the event is evaluated from the restored state. Registered events run
     * only after executeEvent returns without throwing, so a failed main event skips them.
     */
    public final <RQ> CisBaseOrderMessageHeaders<?, S, E, RQ, THR> executeStatemachine(StatemachineEventExecuteDto statemachineEventExecuteDto, String bizModel, Long throughDtoId, RQ request, E event){
        StateMachine<S, E> nowStateMachine = assemblyStatemachineBuilder(bizModel, throughDtoId, request, event).build();
        CisBaseOrderMessageHeaders<?, S, E, RQ, THR> cisBaseOrderMessageHeaders = buildMessageHeaders(bizModel, throughDtoId, request, event);
        cisBaseOrderMessageHeaders.putBizHeader("EVENT_MESSAGE_HEADER_VO_BIZ_MAP_KEY_BIZ_MODEL", bizModel);
        cisBaseOrderMessageHeaders.putBizHeader("EVENT_MESSAGE_HEADER_VO_BIZ_MAP_KEY_STATE_MACHINE_EXECUTOR", this);
        cisBaseOrderMessageHeaders.putBizHeader("EVENT_MESSAGE_HEADER_VO_THOUGH_ID", throughDtoId);
        restoreStatemachine(throughDtoId, nowStateMachine, cisBaseOrderMessageHeaders);
        // The headers object travels inside the message under its own key, next to whatever
        // buildContextHeaders returns, so actions can append results and registered events to it.
        Mono<List<StateMachineEventResult<S,E>>> stateMachineEventResultList = nowStateMachine.sendEventCollect(Mono.just(MessageBuilder.withPayload(event).copyHeaders(buildContextHeaders(cisBaseOrderMessageHeaders)).setHeader("EVENT_MESSAGE_HEADER_VO_KEY", cisBaseOrderMessageHeaders).build()));
        executeEvent(statemachineEventExecuteDto, nowStateMachine, bizModel, event, cisBaseOrderMessageHeaders, stateMachineEventResultList);
        executeRegisterEvent(statemachineEventExecuteDto, bizModel, cisBaseOrderMessageHeaders);
        return cisBaseOrderMessageHeaders;
    }

    /**
     * preState is read before sending and endState after, even when sending fails, so the listener
     * always receives both states and both times.
     */
    private <RQ> void executeEvent(StatemachineEventExecuteDto statemachineEventExecuteDto, StateMachine<S, E> nowStateMachine, String bizModel, E event, CisBaseOrderMessageHeaders<?, S, E, RQ, THR> cisBaseOrderMessageHeaders, Mono<List<StateMachineEventResult<S,E>>> stateMachineEventResultList) {
        Throwable throwable = null;
        S preState = nowStateMachine.getState().getId();
        Date preTime = new Date();
        Date endTime = null;
        try {
            preEventExecute(preTime, statemachineEventExecuteDto.getCisRegisterEvent(), preState, bizModel, event, cisBaseOrderMessageHeaders);
            // Blocking happens inside aroundExecute so a subclass can wrap it. A null result list
            // is treated as empty.
            List<StateMachineEventResult<S, E>> stateMachineEventResults = aroundExecute(cisBaseOrderMessageHeaders, obj -> {
                return stateMachineEventResultList.block();
            });
            endTime = new Date();
            assertStatemachineResult(Optional.ofNullable(stateMachineEventResults).orElseGet(ArrayList::new), cisBaseOrderMessageHeaders, event);
            // Event processing is expected to commit its own transaction. One still open at this
            // point is rolled back so it cannot leak into later work, and a warning with a stack
            // trace is logged.
            if(CisTransactionManagerUtils.checkHadTransaction()) {
                //还存在事务，说明事件流程中，事务没有提交，手动回滚事务
                CisTransactionManagerUtils.actionTransactionRollback();
                logger.warn("事件流程结束后事务还没提交，手动回滚事务", new BizException(event + "事务配置异常"));
            }
            checkStatemachineExecuteResult(cisBaseOrderMessageHeaders);
        } catch (Throwable e) {
            throwable = e;
            throw e;
        } finally {
            // If an exception occurred before endTime was set, the finish time becomes the moment
            // the finally block runs.
            endTime = Optional.ofNullable(endTime).orElseGet(Date::new);
            endEventExecute(preTime, endTime, statemachineEventExecuteDto.getCisRegisterEvent(), preState, nowStateMachine.getState().getId(), bizModel, event, cisBaseOrderMessageHeaders, throwable);
        }
    }

    /**
     * Depth guard example: a direct call starts at 0, and the first call here raises it to 1. Each
     * child copies 1 into its own counter, and the child's registrations raise it to 2, so the
     * 21st nested round throws. Children get copies, so siblings never raise each other's level.
     * When the list is null nothing runs and the level is not raised.
     */
    public final <RQ> void executeRegisterEvent(StatemachineEventExecuteDto statemachineEventExecuteDto, String bizModel, CisBaseOrderMessageHeaders<?, S, E, RQ, THR> cisBaseOrderMessageHeaders) {
        Optional.ofNullable(cisBaseOrderMessageHeaders.getRegisterEventList()).ifPresent(eventList -> {
            if(statemachineEventExecuteDto.getExeLevel().incrementAndGet() > 20){
                throw new RuntimeException("event注册事件执行层级异常，已超过20层，eventList={}" + JSON.toJSONString(eventList));
            }
            logger.info("StatemachineLogTrack " + cisBaseOrderMessageHeaders.getEvent() + " executeRegisterEvent={}", JSON.toJSONString(eventList));
            eventList.forEach(event -> {
                switch (event.getRegisterEventType()) {
                    // A SYNC failure propagates, which aborts the remaining registered events and
                    // the caller.
                    case SYNC:
                        executeSyncRegisterEvent(new StatemachineEventExecuteDto(new AtomicLong(statemachineEventExecuteDto.getExeLevel().longValue()), event), bizModel, event);
                        break;
                    // SYNC_POLLING runs the same way but logs and swallows any Exception, so later
                    // events in the list still run.
                    case SYNC_POLLING:
                        try {
                            executeSyncRegisterEvent(new StatemachineEventExecuteDto(new AtomicLong(statemachineEventExecuteDto.getExeLevel().longValue()), event), bizModel, event);
                        } catch (Exception e) {
                            logger.error(e.getMessage(), e);
                        }
                        break;
                    // The current request id is captured on this thread because the async executor
                    // runs elsewhere and restores it from localParams.
                    case ASYNC:
                        Map<String, Object> localParams = new ConcurrentHashMap<>();
                        localParams.put("yes.req.requestId", ServiceContext.getContext().getRequestId());
                        asyncEventRegisterExecutor.executeEvent(new StatemachineEventExecuteDto(new AtomicLong(statemachineEventExecuteDto.getExeLevel().longValue()), event), bizModel, this, event, localParams);
                        break;
                    // An unrecognized registration type fails fast.
                    default:
                        throw new RuntimeException("未配置事件注册执行类型" + event.getRegisterEventType());
                }
            });
        });
    }

    /**
     * Uses the registration's own executor when one is set, otherwise this one, and a blank biz
     * model inherits the parent's. The child's result is checked, so a failed child throws into
     * the parent's loop.
     */
    private <RQ> CisBaseOrderMessageHeaders<?, S, E, RQ, THR> executeSyncRegisterEvent(StatemachineEventExecuteDto statemachineEventExecuteDto, String bizModel, CisRegisterEvent event) {
        CisBaseOrderMessageHeaders<?, S, E, RQ, THR> childHeaders = null;
        if (event.getCisStatemachineExecutor() == null) {
            childHeaders = executeStatemachine(statemachineEventExecuteDto, StringUtils.isBlank(event.getBizModel()) ? bizModel : event.getBizModel(), event.getThoughDtoId(), (RQ) event.getRequest(), (E)event.getRegisterEvent());
        } else {
            childHeaders = ((AbstractCisStatemachineExecutor)event.getCisStatemachineExecutor())
                    .executeStatemachine(statemachineEventExecuteDto, StringUtils.isBlank(event.getBizModel()) ? bizModel : event.getBizModel(), event.getThoughDtoId(), event.getRequest(), (E)event.getRegisterEvent());
        }
        childHeaders.checkStatemachineExecuteResult();
        return childHeaders;
    }

    /**
     * The default headers wrap only the through id; subclasses can override this to load richer
     * data.
     */
    public <RQ> CisBaseOrderMessageHeaders<?, S, E, RQ, THR> buildMessageHeaders(String bizModel, Long throughDtoId, RQ request, E event) {
        return new CisBaseOrderMessageHeaders(new SimpleThroughDtoDefine(throughDtoId), request, event);
    }

    /**
     * No-op by default. Override it to set the machine to the persisted state of throughDtoId
     * before the event is sent.
     */
    public void restoreStatemachine(Long throughDtoId, StateMachine<S, E> nowStateMachine, CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders) {
    }


    /**
     * By default no extra message headers are added; the returned map is copied into the outgoing
     * message.
     */
    public Map<String, Object> buildContextHeaders(CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders) {
        return new ConcurrentHashMap<>();
    }

    public void checkStatemachineExecuteResult(CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders){
        cisBaseOrderMessageHeaders.checkStatemachineExecuteResult();
    }

    /**
     * Each result is checked in turn. A DENIED result with no recorded action results fails with
     * the guard message if any guard results exist, and with the not-allowed message otherwise. An
     * ACCEPTED result with any guard results also fails with the guard message. Example: DENIED,
     * no actions and no guards gives the not-allowed message.
     */
    public void assertStatemachineResult(List<StateMachineEventResult<S,E>> stateMachineEventResults, CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders, E event) {
        stateMachineEventResults.forEach(result -> {
            logger.info("executeStatemachine block>>>>>>message={},resultType={},region={}", result.getMessage(), result.getResultType(), result.getRegion());
            if (CollectionUtils.isEmpty(cisBaseOrderMessageHeaders.getAllActionResultList()) && Objects.equals(result.getResultType(), StateMachineEventResult.ResultType.DENIED)) {
                if (CollectionUtils.isNotEmpty(cisBaseOrderMessageHeaders.getAllGuardResultList())) {
                    throw CisStatemachineExceptionCode.NORMAL_EXCEPTION.buildBizException(buildNotThroughGuardMessage(cisBaseOrderMessageHeaders, event));
                } else {
                    throw CisStatemachineExceptionCode.NORMAL_EXCEPTION.buildBizException(buildNotAcceptMessage(cisBaseOrderMessageHeaders, event));
                }
            } else if (CollectionUtils.isNotEmpty(cisBaseOrderMessageHeaders.getAllGuardResultList()) && Objects.equals(result.getResultType(), StateMachineEventResult.ResultType.ACCEPTED)) {
                throw CisStatemachineExceptionCode.NORMAL_EXCEPTION.buildBizException(buildNotThroughGuardMessage(cisBaseOrderMessageHeaders, event));
            }
        });
    }

    /**
     * A null current state is reported with the initial-state label.
     */
    public String buildNotAcceptMessage(CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders, E event){
        return "当前状态'"+ Optional.ofNullable(cisBaseOrderMessageHeaders.getThroughDto().getStateDefine()).orElse("初始化") +"'不允许'"+event+"'操作";
    }

    /**
     * The reason comes from the false message of the last guard result's CisGuardResult. It falls
     * back to a generic guard-failed text when there is no last result.
     */
    public String buildNotThroughGuardMessage(CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders, E event){
        return "当前状态'"+Optional.ofNullable(cisBaseOrderMessageHeaders.getThroughDto().getStateDefine()).orElse("初始化") +"'执行'"+event+"'操作失败，原因："+Optional.ofNullable(cisBaseOrderMessageHeaders.getLastGuardResultSub()).map(gr->((CisGuardResult) gr.getResultData()).getGuardFalseMessage()).orElse("守卫规则未通过");
    }

    //阻塞执行
    public List<StateMachineEventResult<S, E>> aroundExecute(CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders, Function<?, List<StateMachineEventResult<S, E>>> fu){
        // By default this just runs the blocking function with a null argument.
        return fu.apply(null);
    }

    public void preEventExecute(Date preTime, CisRegisterEvent cisRegisterEvent, S preState, String bizModel, E event, CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders){
        Optional.ofNullable(statemachineEventExecuteListener).ifPresent(listener -> listener.preEventExecute(buildEventExecuteListenerVo(preTime, null, cisRegisterEvent, preState, null, bizModel, event, cisBaseOrderMessageHeaders, null)));
    }

    public void endEventExecute(Date preTime, Date endTime, CisRegisterEvent cisRegisterEvent, S preState, S endState, String bizModel, E event, CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders, Throwable throwable){
        Optional.ofNullable(statemachineEventExecuteListener).ifPresent(listener -> listener.endEventExecute(buildEventExecuteListenerVo(preTime, endTime, cisRegisterEvent, preState, endState, bizModel, event, cisBaseOrderMessageHeaders, throwable)));
    }

    private EventExecuteListenerVo<S, E, THR> buildEventExecuteListenerVo(Date preTime, Date endTime, CisRegisterEvent cisRegisterEvent,S preState, S endState, String bizModel, E event, CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders, Throwable throwable){
        return EventExecuteListenerVo.<S, E, THR>builder().cisRegisterEvent(cisRegisterEvent).event(event).preTime(preTime).endTime(endTime).preState(preState).endState(endState).bizModel(bizModel).
                cisBaseOrderMessageHeaders(cisBaseOrderMessageHeaders).throwable(throwable).build();
    }

    /**
     * Retrying a recorded execution is delegated to the record handler, which receives this
     * executor.
     */
    public CisBaseOrderMessageHeaders<?, S, E, ?, ?> executeStatemachineByEventRecordId(Long eventRecordId) throws Exception {
        if (statemachineEventExecuteRecordHandler == null) {
            throw new RuntimeException("事件执行器未初始化");
        }
        return statemachineEventExecuteRecordHandler.retryEventExecute(this, eventRecordId);
    }

    /**
     * Carries the nesting level counter and the registration that triggered a run. Every
     * construction in this executor gets a fresh counter, so levels are tracked per branch of the
     * event chain.
     */
    public static class StatemachineEventExecuteDto extends BaseVo{

        private AtomicLong exeLevel;

        private CisRegisterEvent cisRegisterEvent;

        public StatemachineEventExecuteDto(AtomicLong exeLevel, CisRegisterEvent cisRegisterEvent) {
            this.exeLevel = exeLevel;
            this.cisRegisterEvent = cisRegisterEvent;
        }

        public AtomicLong getExeLevel() {
            return exeLevel;
        }

        public void setExeLevel(AtomicLong exeLevel) {
            this.exeLevel = exeLevel;
        }

        public CisRegisterEvent getCisRegisterEvent() {
            return cisRegisterEvent;
        }

        public void setCisRegisterEvent(CisRegisterEvent cisRegisterEvent) {
            this.cisRegisterEvent = cisRegisterEvent;
        }
    }
}
