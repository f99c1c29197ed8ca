package com.brasanor.cube.statemachine.engine.enums;

/**
 * <p>
 * 事件执行记录中需由监听器提取的字段
 * </p>
 */
public enum EventExecuteVoExchangeFields {

    /**
     * 实体类型
     */
    THOUGH_TYPE,

    /**
     * 事件编码
     */
    EVENT_CODE,

    /**
     * 事件描述
     */
    EVENT_DESC,

    /**
     * 执行前状态
     */
    PRE_STATE,

    /**
     * 执行后状态
     */
    END_STATE
}
