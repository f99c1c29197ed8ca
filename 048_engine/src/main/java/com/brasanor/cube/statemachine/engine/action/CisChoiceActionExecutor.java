package com.brasanor.cube.statemachine.engine.action;

/**
 * 多function 选择just choice executor
 *
 */
public interface CisChoiceActionExecutor<S, E> {

}
