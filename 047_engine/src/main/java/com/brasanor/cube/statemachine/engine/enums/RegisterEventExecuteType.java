package com.brasanor.cube.statemachine.engine.enums;

/**
 * <p>
 * 注册事件的执行方式
 * </p>
 */
public enum RegisterEventExecuteType {

    /**
     * 同步执行，失败时中断
     */
    SYNC,

    /**
     * 同步依次执行，失败只记录日志
     */
    SYNC_POLLING,

    /**
     * 异步执行
     */
    ASYNC
}
