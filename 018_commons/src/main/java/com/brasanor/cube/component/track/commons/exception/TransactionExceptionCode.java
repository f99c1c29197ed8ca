/*
 * Error codes of transaction tracking, each with a code string and a default message;
 * buildBizException makes a plain BizException with the code but a caller-supplied message, unlike
 * TransactionException, which uses the default.
 */
package com.brasanor.cube.component.track.commons.exception;

import com.brasanor.cube.commons.exceptions.BizException;

/**
 * 事务跟踪异常编码
 */
public enum TransactionExceptionCode {
    /**
     * 注册结果为空
     */
    REGISTER_RESULT_NULL("10001", "事务注册结果为空"),
    /**
     * 一般异常
     */
    NORMAL_EXCEPTION("10000", "事务跟踪异常");

    private final String code;
    private final String msg;

    TransactionExceptionCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 以本编码与给定信息构建业务异常
     */
    public BizException buildBizException(String message) {
        return new BizException(code, message);
    }
}
