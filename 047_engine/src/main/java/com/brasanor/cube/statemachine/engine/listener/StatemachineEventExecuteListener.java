package com.brasanor.cube.statemachine.engine.listener;

import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;
import com.brasanor.cube.statemachine.engine.vo.listener.EventExecuteListenerVo;

/**
 * <p>
 * StatemachineEventExecuteListener
 *
 */
public interface StatemachineEventExecuteListener<S, E, THR extends ThroughDtoDefine> {

    /**
     * 事件注册后执行,带上下文
     *
     * @param eventExecuteListenerVo
     */
    default void afterEventRegister(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo) {
    }

    /**
     * 事件执行前执行,带上下文
     *
     * @param eventExecuteListenerVo
     */
    void preEventExecute(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo);

    /**
     * 事件执行后执行,带上下文
     *
     * @param eventExecuteListenerVo
     */
    void endEventExecute(EventExecuteListenerVo<S, E, THR> eventExecuteListenerVo);

}
