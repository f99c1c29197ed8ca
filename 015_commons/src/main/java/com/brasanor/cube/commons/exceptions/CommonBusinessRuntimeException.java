/*
 * An unchecked exception whose error code is fixed at construction; no constructor takes a cause.
 */
package com.brasanor.cube.commons.exceptions;

/**
 * 通用业务运行时异常，错误码返回给调用方
 */
public class CommonBusinessRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * Final and set only by the constructor; it is null if null is passed in.
     */
    private final String errorCode;

    public CommonBusinessRuntimeException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
