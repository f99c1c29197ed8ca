package com.brasanor.cube.statemachine.engine.enums;

/**
 * <p>
 * 动作结果类型
 * </p>
 */
public enum CisActionResultType {

    /**
     * 成功
     */
    SUCCESS,

    /**
     * 业务失败（如守卫不通过）
     */
    FAIL,

    /**
     * 异常
     */
    ERROR
}
