/*
 * Holds what one event-execution listener reports: the registered event stage, the business model,
 * the start and end times, the event, the states before and after, the message headers and any
 * throwable. Lombok's @Data supplies the accessors, and the builder on the constructor is how
 * instances are built.
 */
package com.brasanor.cube.statemachine.engine.vo.listener;

import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.result.CisRegisterEvent;
import com.brasanor.vo.BaseVo;

import java.util.Date;

import lombok.Builder;
import lombok.Data;

/**
 * 默认的事件执行监听器端上传的监听内容
 */
@Data
public class EventExecuteListenerVo<S, E, THR extends ThroughDtoDefine> extends BaseVo {

    /**
     * 监听的阶段
     */
    private CisRegisterEvent cisRegisterEvent;

    /**
     * 业务模型
     */
    private String bizModel;

    /**
     * 事件开始时间
     */
    private Date preTime;

    /**
     * 事件结束时间
     */
    private Date endTime;

    /**
     * 事件
     */
    private E event;

    /**
     * 起始状态
     */
    private S preState;

    /**
     * 终止状态
     */
    private S endState;

    /**
     * 通信头信息
     */
    private CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders;

    /**
     * 可能产生的异常
     */
    private Throwable throwable;

    /**
     * The constructor is package-private, so code outside this package builds instances through
     * the generated builder() and sets only the fields it needs.
     */
    @Builder
    EventExecuteListenerVo(final CisRegisterEvent cisRegisterEvent, final String bizModel, final Date preTime, final Date endTime, final E event, final S preState, final S endState, final CisBaseOrderMessageHeaders<?, S, E, ?, THR> cisBaseOrderMessageHeaders, final Throwable throwable) {
        this.cisRegisterEvent = cisRegisterEvent;
        this.bizModel = bizModel;
        this.preTime = preTime;
        this.endTime = endTime;
        this.event = event;
        this.preState = preState;
        this.endState = endState;
        this.cisBaseOrderMessageHeaders = cisBaseOrderMessageHeaders;
        this.throwable = throwable;
    }
}
