/*
 * Defines state-machine error codes, each with a String.format template. buildBizException fills a
 * code's template with arguments. buildBusinessRuntimeException turns any throwable into a
 * BusinessRuntimeException and keeps a business code where one exists.
 */
package com.brasanor.cube.statemachine.engine.exception;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.lang.BusinessRuntimeException;

/**
 * <p>
 * 状态机异常编码
 * </p>
 */
public enum CisStatemachineExceptionCode {

    NORMAL_EXCEPTION("60000", "%s");

    private final String code;

    private final String msg;

    /**
     * msg 为 String.format 模板，%s 由 args 依次填充
     */
    CisStatemachineExceptionCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public BizException buildBizException(Object... args) {
        return new BizException(this.code, String.format(this.msg, args));
    }

    /**
     * 包装为业务运行时异常：已是业务运行时异常的原样返回，BizException 保留其编码，原异常作为 cause
     */
    public static RuntimeException buildBusinessRuntimeException(Throwable throwable) {
        if (throwable instanceof BusinessRuntimeException) {
            return (BusinessRuntimeException) throwable;
        }
        // For example, a BizException keeps its own code, while a NullPointerException gets 60000
        // from NORMAL_EXCEPTION.
        String code = throwable instanceof BizException ? ((BizException) throwable).getCode() : NORMAL_EXCEPTION.code;
        BusinessRuntimeException exception = new BusinessRuntimeException(code, throwable.getMessage());
        // The wrapped throwable is kept as the cause, so its stack trace stays reachable.
        exception.initCause(throwable);
        return exception;
    }
}
