/*
 * Pairs an error code string with its message. NOT_SUPPORTED is the only constant, with code
 * 10001, and both fields are fixed once built.
 */
package com.brasanor.cube.commons.exceptions;

/**
 * 公共错误码
 */
public enum ExceptionCode {

    NOT_SUPPORTED("10001", "不支持的操作");

    private final String code;

    private final String msg;

    ExceptionCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
