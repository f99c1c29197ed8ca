package com.brasanor.cube.statemachine.engine.enums;

/**
 * <p>
 * 事件执行监听阶段
 * </p>
 */
public enum EventExecuteListenerType {

    /**
     * 事件注册后
     */
    AFTER_REGISTER,

    /**
     * 事件执行前
     */
    PRE_EXECUTE,

    /**
     * 事件执行后
     */
    END_EXECUTE
}
