/*
 * Persists a record for each phase of a state machine event and fills it in when execution ends.
 * The superclass decides when to save or update. This class builds a
 * StatemachineEventExecuteRecordVo from the listener vo for the chosen phase and passes it to the
 * inherited addRecord, updateRecord or queryRecordById. Subclasses supply exchangeField, which
 * turns event, state and through-type values into the strings stored on the record. Each
 * persistence method logs and swallows exceptions and returns null, 0 or false, so a failed write
 * shows up to the superclass as a missing record or a zero update count instead of stopping the
 * event.
 */
package com.brasanor.cube.statemachine.engine.listener;

import com.alibaba.fastjson.JSON;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.statemachine.engine.enums.EventExecuteListenerType;
import com.brasanor.cube.statemachine.engine.enums.EventExecuteVoExchangeFields;
import com.brasanor.cube.statemachine.engine.enums.EventRecordExecuteStatusEnum;
import com.brasanor.cube.statemachine.engine.handler.StatemachineEventExecuteRecordHandler;
import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseRequest;
import com.brasanor.cube.statemachine.engine.vo.listener.EventExecuteListenerVo;
import com.brasanor.cube.statemachine.engine.vo.listener.StatemachineEventExecuteRecordVo;
import com.brasanor.cube.statemachine.engine.vo.result.CisRegisterEvent;
import com.brasanor.lang.BusinessRuntimeException;

import java.util.Date;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;

public abstract class AbstractDefaultStatemachineEventExecuteListener<S, E, THR extends ThroughDtoDefine> extends AbstractStatemachineEventExecuteListener<S, E, THR> implements StatemachineEventExecuteRecordHandler {
    private final Logger logger = LoggerFactory.getLogger(AbstractDefaultStatemachineEventExecuteListener.class);
    /**
     * Bound to the same property as the superclass's own private flag and defaulting to true. Here
     * it only gates the registration record, while the superclass copy chooses between synchronous
     * and asynchronous end updates.
     */
    @Value("${dg.statemachine.listener.async.execute.flag:true}")
    private Boolean asyncExecuteFlag;

    /**
     * <p>字段提取方法,可自由定制</p>
     *
     * @param field      需要提取的字段
     * @param vo         内部构建的vo
     * @param outerParam 外部参数
     * @return 处理结果
     * @see EventExecuteVoExchangeFields 字段枚举值
     */
    public abstract String exchangeField(EventExecuteVoExchangeFields field, EventExecuteListenerVo<S, E, THR> vo, Object outerParam);

    /**
     * <p>仅在异步执行开关打开时记录注册事件</p>
     *
     * @param eventExecuteListenerVo 事件执行vo参数
     */
    @Override
    public void afterEventRegister(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo) {
        // With the flag off no registration record is written, so the register event keeps no
        // record id and the superclass's preEventExecute saves a PRE_EXECUTE record in its place.
        if (asyncExecuteFlag) {
            ServiceContext.getContext().getAttachments();
            super.afterEventRegister(eventExecuteListenerVo);
        }
    }

    /**
     * Delegates unchanged to the superclass, which saves a PRE_EXECUTE record only when no record
     * id is known yet.
     */
    @Override
    public void preEventExecute(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo) {
        super.preEventExecute(eventExecuteListenerVo);
    }

    /**
     * Delegates to the superclass, which updates the known record or, lacking an id, inserts a
     * full END_EXECUTE record.
     */
    @Override
    public void endEventExecute(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo) {
        super.endEventExecute(eventExecuteListenerVo);
    }


    /**
     * Any exception from the lookup is logged and reported as absent, so after a zero-row update
     * the superclass then inserts a fresh END_EXECUTE record.
     */
    @Override
    public boolean checkEventExeRecordIdExist(Long eventRecordId, EventExecuteListenerType eventExecuteListenerType) {
        try {
            return queryRecordById(eventRecordId) != null;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            return false;
        }
    }

    /**
     * Builds one new record per phase and returns the id from addRecord. An unhandled listener
     * type, or any exception while building or saving, yields null, and the superclass writes that
     * null back onto the register event as it is.
     */
    @Override
    public Long saveEventExeRecord(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo, EventExecuteListenerType eventExecuteListenerType) {
        Long eventRecordId = null;
        try {
            switch (eventExecuteListenerType) {
                case AFTER_REGISTER:
                    StatemachineEventExecuteRecordVo afterEventRecordDto = StatemachineEventExecuteRecordVo.builder().build();
                    // At registration the through id comes from the register event itself, so this
                    // branch needs getCisRegisterEvent to be non-null; otherwise the resulting
                    // exception is caught and no record is saved.
                    afterEventRecordDto.setThroughId(eventExecuteListenerVo.getCisRegisterEvent().getThoughDtoId());
                    afterEventRecordDto.setThroughType(exchangeField(EventExecuteVoExchangeFields.THOUGH_TYPE, eventExecuteListenerVo, null));
                    afterEventRecordDto.setBizModel(eventExecuteListenerVo.getBizModel());
                    // The registered event object is passed as the outer parameter so
                    // exchangeField can derive the code here and the description on the next line
                    // from it.
                    afterEventRecordDto.setEvent(exchangeField(EventExecuteVoExchangeFields.EVENT_CODE, eventExecuteListenerVo, eventExecuteListenerVo.getCisRegisterEvent().getRegisterEvent()));
                    afterEventRecordDto.setEventDesc(exchangeField(EventExecuteVoExchangeFields.EVENT_DESC, eventExecuteListenerVo, eventExecuteListenerVo.getCisRegisterEvent().getRegisterEvent()));
                    afterEventRecordDto.setExecuteStatus(EventRecordExecuteStatusEnum.REGISTER.getCode());
                    afterEventRecordDto.setFormEventRecordId(eventExecuteListenerVo.getCisRegisterEvent().getFormEventRecordId());
                    afterEventRecordDto.setExtension(ServiceContext.getContext().getRequestId());
                    eventRecordId = addRecord(afterEventRecordDto);
                    break;

                case PRE_EXECUTE:
                    StatemachineEventExecuteRecordVo preEventRecordDto = StatemachineEventExecuteRecordVo.builder().build();
                    // Before execution the through id is read from the through dto in the message
                    // headers rather than from the register event, which may be absent at this
                    // point.
                    preEventRecordDto.setThroughId(eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getThroughDto().getId());
                    preEventRecordDto.setThroughType(exchangeField(EventExecuteVoExchangeFields.THOUGH_TYPE, eventExecuteListenerVo, null));
                    preEventRecordDto.setBizModel(eventExecuteListenerVo.getBizModel());
                    preEventRecordDto.setEvent(exchangeField(EventExecuteVoExchangeFields.EVENT_CODE, eventExecuteListenerVo, eventExecuteListenerVo.getEvent()));
                    preEventRecordDto.setEventDesc(exchangeField(EventExecuteVoExchangeFields.EVENT_DESC, eventExecuteListenerVo, eventExecuteListenerVo.getEvent()));
                    // The request is cast to CisBaseRequest. Its data is stored as fastjson text
                    // plus its runtime class name only when both the request and the data are
                    // non-null; otherwise both fields stay empty.
                    if (eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest() != null && ((CisBaseRequest) eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest()).getRequestData() != null) {
                        preEventRecordDto.setExecuteRequestJson(JSON.toJSONString(((CisBaseRequest) eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest()).getRequestData()));
                        preEventRecordDto.setExecuteRequestClassName(((CisBaseRequest) eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest()).getRequestData().getClass().getName());
                    }
                    // PRE_EXE marks a record created at execution start, which happens only when
                    // registration left no record id.
                    preEventRecordDto.setExecuteStatus(EventRecordExecuteStatusEnum.PRE_EXE.getCode());
                    // 注册事件可能缺失
                    preEventRecordDto.setFormEventRecordId(eventExecuteListenerVo.getCisRegisterEvent() == null ? null : eventExecuteListenerVo.getCisRegisterEvent().getFormEventRecordId());
                    preEventRecordDto.setExtension(ServiceContext.getContext().getRequestId());
                    eventRecordId = addRecord(preEventRecordDto);
                    break;

                case END_EXECUTE:
                    StatemachineEventExecuteRecordVo endEventRecordDto = StatemachineEventExecuteRecordVo.builder().build();
                    endEventRecordDto.setThroughId(eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getThroughDto().getId());
                    endEventRecordDto.setThroughType(exchangeField(EventExecuteVoExchangeFields.THOUGH_TYPE, eventExecuteListenerVo, null));
                    endEventRecordDto.setBizModel(eventExecuteListenerVo.getBizModel());
                    endEventRecordDto.setEvent(exchangeField(EventExecuteVoExchangeFields.EVENT_CODE, eventExecuteListenerVo, eventExecuteListenerVo.getEvent()));
                    endEventRecordDto.setEventDesc(exchangeField(EventExecuteVoExchangeFields.EVENT_DESC, eventExecuteListenerVo, eventExecuteListenerVo.getEvent()));
                    endEventRecordDto.setPreEventState(exchangeField(EventExecuteVoExchangeFields.PRE_STATE, eventExecuteListenerVo, eventExecuteListenerVo.getPreState()));
                    endEventRecordDto.setEndEventState(exchangeField(EventExecuteVoExchangeFields.END_STATE, eventExecuteListenerVo, eventExecuteListenerVo.getEndState()));
                    // A missing timestamp falls back to the current time. Each fallback is a
                    // separate Date, so when both are missing the computed duration is about zero.
                    endEventRecordDto.setPreEventTime(Optional.ofNullable(eventExecuteListenerVo.getPreTime()).orElseGet(Date::new));
                    endEventRecordDto.setEndEventTime(Optional.ofNullable(eventExecuteListenerVo.getEndTime()).orElseGet(Date::new));
                    // Duration in milliseconds, end minus start: a start of 1000 and an end of
                    // 1350 give 350.
                    endEventRecordDto.setExecuteTime(endEventRecordDto.getEndEventTime().getTime() - endEventRecordDto.getPreEventTime().getTime());
                    // Any throwable marks the record EXE_ERROR; no throwable means EXE_SUCCESS.
                    endEventRecordDto.setExecuteStatus(Optional.ofNullable(eventExecuteListenerVo.getThrowable()).map(throwable -> EventRecordExecuteStatusEnum.EXE_ERROR.getCode()).orElse(EventRecordExecuteStatusEnum.EXE_SUCCESS.getCode()));
                    // 注册事件可能缺失
                    endEventRecordDto.setFormEventRecordId(eventExecuteListenerVo.getCisRegisterEvent() == null ? null : eventExecuteListenerVo.getCisRegisterEvent().getFormEventRecordId());
                    endEventRecordDto.setExtension(ServiceContext.getContext().getRequestId());
                    endEventRecordDto.setExecuteErrorMessage(Optional.ofNullable(eventExecuteListenerVo.getThrowable()).map(Throwable::getMessage).orElse(null));
                    // Only a BusinessRuntimeException supplies an error code. Other throwables
                    // leave the code null, while their message is still stored on the line above.
                    endEventRecordDto.setExecuteErrorCode(Optional.ofNullable(eventExecuteListenerVo.getThrowable()).map(throwable -> {
                        if (throwable instanceof BusinessRuntimeException) {
                            return ((BusinessRuntimeException) throwable).getCode();
                        }
                        return null;
                    }).orElse(null));
                    if (eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest() != null && ((CisBaseRequest) eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest()).getRequestData() != null) {
                        endEventRecordDto.setExecuteRequestJson(JSON.toJSONString(((CisBaseRequest) eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest()).getRequestData()));
                        endEventRecordDto.setExecuteRequestClassName(((CisBaseRequest) eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest()).getRequestData().getClass().getName());
                    }
                    endEventRecordDto.setExtension(ServiceContext.getContext().getRequestId());
                    eventRecordId = addRecord(endEventRecordDto);
                    break;

                default:
                    break;
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return eventRecordId;
    }

    /**
     * Only END_EXECUTE fills in an existing record, keyed by eventRecordId. Other types, or any
     * exception, return 0, which makes the superclass check whether the record exists and possibly
     * insert one instead.
     */
    @Override
    public int modifyEventExeRecord(Long eventRecordId, EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo, EventExecuteListenerType eventExecuteListenerType) {
        int modifyCount = 0;
        try {
            switch (eventExecuteListenerType) {
                case END_EXECUTE:
                    StatemachineEventExecuteRecordVo statemachineEventExecuteRecordVo = StatemachineEventExecuteRecordVo.builder().build();
                    statemachineEventExecuteRecordVo.setId(eventRecordId);
                    statemachineEventExecuteRecordVo.setBizModel(eventExecuteListenerVo.getBizModel());
                    statemachineEventExecuteRecordVo.setEvent(exchangeField(EventExecuteVoExchangeFields.EVENT_CODE, eventExecuteListenerVo, eventExecuteListenerVo.getEvent()));
                    Long thoughDtoId;
                    // Prefers the through id stored on the register event. When there is no
                    // register event, or its id is null, the Optional falls through to the through
                    // dto in the message headers, which must then be present and be a
                    // ThroughDtoDefine.
                    thoughDtoId = (Long) Optional.ofNullable(eventExecuteListenerVo.getCisRegisterEvent()).map(CisRegisterEvent::getThoughDtoId).orElseGet(() -> {
                        Object thoughDto = eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getThroughDto();
                        return ((ThroughDtoDefine) thoughDto).getId();
                    });
                    statemachineEventExecuteRecordVo.setThroughId(thoughDtoId);
                    statemachineEventExecuteRecordVo.setPreEventState(exchangeField(EventExecuteVoExchangeFields.PRE_STATE, eventExecuteListenerVo, eventExecuteListenerVo.getPreState()));
                    statemachineEventExecuteRecordVo.setEndEventState(exchangeField(EventExecuteVoExchangeFields.END_STATE, eventExecuteListenerVo, eventExecuteListenerVo.getEndState()));
                    // Same defaults and duration rule as the END_EXECUTE insert: a missing start
                    // or end time becomes the current time.
                    statemachineEventExecuteRecordVo.setPreEventTime(Optional.ofNullable(eventExecuteListenerVo.getPreTime()).orElseGet(Date::new));
                    statemachineEventExecuteRecordVo.setEndEventTime(Optional.ofNullable(eventExecuteListenerVo.getEndTime()).orElseGet(Date::new));
                    statemachineEventExecuteRecordVo.setExecuteTime(statemachineEventExecuteRecordVo.getEndEventTime().getTime() - statemachineEventExecuteRecordVo.getPreEventTime().getTime());
                    statemachineEventExecuteRecordVo.setExecuteStatus(Optional.ofNullable(eventExecuteListenerVo.getThrowable()).map(throwable -> EventRecordExecuteStatusEnum.EXE_ERROR.getCode()).orElse(EventRecordExecuteStatusEnum.EXE_SUCCESS.getCode()));
                    statemachineEventExecuteRecordVo.setExecuteErrorMessage(Optional.ofNullable(eventExecuteListenerVo.getThrowable()).map(Throwable::getMessage).orElse(null));
                    // The error code is taken only from a BusinessRuntimeException, as in the
                    // insert path.
                    statemachineEventExecuteRecordVo.setExecuteErrorCode(Optional.ofNullable(eventExecuteListenerVo.getThrowable()).map(throwable -> {
                        if (throwable instanceof BusinessRuntimeException) {
                            return ((BusinessRuntimeException) throwable).getCode();
                        }
                        return null;
                    }).orElse(null));
                    if (eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest() != null && ((CisBaseRequest) eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest()).getRequestData() != null) {
                        statemachineEventExecuteRecordVo.setExecuteRequestJson(JSON.toJSONString(((CisBaseRequest) eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest()).getRequestData()));
                        statemachineEventExecuteRecordVo.setExecuteRequestClassName(((CisBaseRequest) eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getRequest()).getRequestData().getClass().getName());
                    }
                    // Besides the record's own fields, the ext fields keep the full list of
                    // execution results from the headers and copies of the before and after state
                    // strings computed above.
                    statemachineEventExecuteRecordVo.getExtFields().put("allExeResult", eventExecuteListenerVo.getCisBaseOrderMessageHeaders().getAllExeResultList());
                    statemachineEventExecuteRecordVo.getExtFields().put("preEventState", statemachineEventExecuteRecordVo.getPreEventState());
                    statemachineEventExecuteRecordVo.getExtFields().put("endEventState", statemachineEventExecuteRecordVo.getEndEventState());
                    statemachineEventExecuteRecordVo.setExtension(ServiceContext.getContext().getRequestId());
                    // The count from updateRecord is returned as it is; 0 tells the superclass
                    // that the update changed nothing.
                    modifyCount = updateRecord(statemachineEventExecuteRecordVo);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return modifyCount;
    }


}
