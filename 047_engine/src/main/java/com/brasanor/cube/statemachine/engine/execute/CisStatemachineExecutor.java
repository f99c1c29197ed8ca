package com.brasanor.cube.statemachine.engine.execute;

import com.brasanor.cube.statemachine.engine.listener.StatemachineEventExecuteListener;
import com.brasanor.cube.statemachine.engine.vo.header.CisBaseOrderMessageHeaders;
import com.brasanor.cube.statemachine.engine.vo.result.CisRegisterEvent;

/**
 * <p>
 * 状态机执行器
 * </p>
 */
public interface CisStatemachineExecutor<S, E> {

    /**
     * 事件执行监听器，可为空
     */
    StatemachineEventExecuteListener<S, E, ?> getStatemachineEventExecuteListener();

    /**
     * 执行一个注册的事件
     */
    <RQ> CisBaseOrderMessageHeaders<?, S, E, RQ, ?> executeStatemachine(CisRegisterEvent cisRegisterEvent);
}
