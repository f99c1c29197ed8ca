/*
 * An unchecked business exception that carries an optional code string.
 */
package com.brasanor.cube.commons.exceptions;

/**
 * 业务异常：带错误码的非受检异常
 */
public class BizException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private String code;

    /**
     * Leaves code null, so getCode answers null for exceptions built this way.
     */
    public BizException(String message) {
        super(message);
    }

    public BizException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
