/*
 * Contract for running a registered event off the calling thread, given its nesting data, the
 * parent biz model, the parent executor and the captured request parameters.
 */
package com.brasanor.cube.statemachine.engine.execute;

import com.brasanor.cube.statemachine.engine.vo.result.CisRegisterEvent;

import java.util.Map;

public interface AsyncEventRegisterExecutor {
    void executeEvent(AbstractCisStatemachineExecutor.StatemachineEventExecuteDto statemachineEventExecuteDto, String nowBizModel, CisStatemachineExecutor nowCisStatemachineExecutor, CisRegisterEvent cisRegisterEvent, Map<String, Object> localParams);
}
