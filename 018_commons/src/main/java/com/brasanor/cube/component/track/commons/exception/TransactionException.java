/*
 * Business exception whose code and message both come from a TransactionExceptionCode constant, so
 * each code is always paired with its fixed text.
 */
package com.brasanor.cube.component.track.commons.exception;

import com.brasanor.cube.commons.exceptions.BizException;

/**
 * 事务跟踪异常：带异常编码的业务异常
 */
public class TransactionException extends BizException {

    private static final long serialVersionUID = 1L;

    public TransactionException(TransactionExceptionCode exceptionCode) {
        super(exceptionCode.getCode(), exceptionCode.getMsg());
    }
}
