/*
 * Static guards that throw the business exception built by the given code, carrying the caller's
 * message rather than the code's default text.
 */
package com.brasanor.cube.component.track.commons.exception;

import java.util.Collection;

/**
 * 事务跟踪断言：不满足时抛出编码对应的业务异常
 */
public final class TransactionAssert {

    private TransactionAssert() {
    }

    public static void notNull(Object object, TransactionExceptionCode exceptionCode, String message) {
        if (object == null) {
            throw exceptionCode.buildBizException(message);
        }
    }

    public static void notEmpty(Collection<?> collection, TransactionExceptionCode exceptionCode, String message) {
        // A null collection fails the same way as an empty one.
        if (collection == null || collection.isEmpty()) {
            throw exceptionCode.buildBizException(message);
        }
    }
}
