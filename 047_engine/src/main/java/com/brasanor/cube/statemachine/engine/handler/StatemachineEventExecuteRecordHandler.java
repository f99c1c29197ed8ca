/*
 * Replays a stored event execution record through a state machine executor. The record is loaded
 * by id, and its event code and request JSON are turned back into typed objects. The executor then
 * runs them, and the record is marked successful. Implementers supply record storage through the
 * inherited methods and the event-code conversion; the JSON-to-request conversion has a default.
 */
package com.brasanor.cube.statemachine.engine.handler;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.statemachine.engine.enums.EventRecordExecuteStatusEnum;
import com.brasanor.cube.statemachine.engine.execute.CisStatemachineExecutor;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.listener.StatemachineEventExecuteRecordVo;
import com.brasanor.cube.statemachine.engine.vo.result.CisRegisterEvent;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * StatemachineEventExecuteRecordHandler
 *
 */
public interface StatemachineEventExecuteRecordHandler extends RecordHandler<StatemachineEventExecuteRecordVo> {

    default <S, E, RQ> CisBaseOrderMessageHeaders<?, S, E, ?, ?> retryEventExecute(CisStatemachineExecutor<S, E> statemachineExecutor, Long eventRecordId) throws Exception {

        StatemachineEventExecuteRecordVo statemachineEventExecuteRecordVo = this.queryRecordById(eventRecordId);

        // A missing record stops the retry with a BizException before anything is executed.
        Optional.ofNullable(statemachineEventExecuteRecordVo).orElseThrow(() -> new BizException("获取不到'" + eventRecordId + "'事件执行记录"));

        E event = this.exchangeEventByCode(statemachineEventExecuteRecordVo, statemachineEventExecuteRecordVo.getEvent());

        RQ request = this.exchangeRequestByJson(statemachineEventExecuteRecordVo, event, statemachineEventExecuteRecordVo.getExecuteRequestJson(), statemachineEventExecuteRecordVo.getExecuteRequestClassName());

        // formEventRecordId ties this run to the record being retried.
        CisBaseOrderMessageHeaders<?, S, E, ?, ?> result = statemachineExecutor.executeStatemachine(CisRegisterEvent.builder()
                .bizModel(statemachineEventExecuteRecordVo.getBizModel())
                .thoughDtoId(statemachineEventExecuteRecordVo.getThroughId())
                .request(request)
                .registerEvent(event)
                .formEventRecordId(eventRecordId)
                .build());

        // Reached only if execution returned without throwing; the update object carries just the
        // id and status, so how other stored fields are treated is up to the updateRecord
        // implementation.
        this.updateRecord(StatemachineEventExecuteRecordVo.builder()
                .id(eventRecordId)
                .executeStatus(EventRecordExecuteStatusEnum.EXE_SUCCESS.getCode())
                .build());

        return result;
    }

    <E> E exchangeEventByCode(StatemachineEventExecuteRecordVo statemachineEventExecuteRecordVo, String code);

    default <RQ, E> RQ exchangeRequestByJson(StatemachineEventExecuteRecordVo statemachineEventExecuteRecordVo, E event, String json, String className) throws Exception {
        // With no class name, the stored JSON string itself is returned as the request, unparsed.
        if (StringUtils.isBlank(className)) {
            return (RQ) json;
        }

        // The class is resolved through the implementing class's loader; an unknown name throws
        // ClassNotFoundException out of the retry.
        Class<RQ> cls = (Class<RQ>) this.getClass().getClassLoader().loadClass(className);

        return JSON.parseObject(json, cls);
    }
}
