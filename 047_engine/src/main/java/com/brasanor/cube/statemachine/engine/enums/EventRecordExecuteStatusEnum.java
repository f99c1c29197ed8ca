/*
 * Maps each status of an event execution record to the integer code stored for it.
 */
package com.brasanor.cube.statemachine.engine.enums;

/**
 * <p>
 * 事件执行记录状态
 * </p>
 */
public enum EventRecordExecuteStatusEnum {

    /**
     * 注册完成
     */
    REGISTER(-1),

    /**
     * 准备执行
     */
    PRE_EXE(0),

    /**
     * 执行完成
     */
    EXE_SUCCESS(1),

    /**
     * 执行异常
     */
    EXE_ERROR(3);

    /**
     * The codes are -1, 0, 1 and 3, boxed, and getCode returns them as they are.
     */
    private final Integer code;

    EventRecordExecuteStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
