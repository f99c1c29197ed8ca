/*
 * Fixes the executor's state and event types to String and uses the base through-DTO type.
 */
package com.brasanor.cube.statemachine.engine.execute;

import com.brasanor.cube.statemachine.engine.vo.ThroughDtoDefine;

public abstract class AbstractDgDefaultStatemachineExecutor extends AbstractCisStatemachineExecutor<String, String, ThroughDtoDefine> {

}
