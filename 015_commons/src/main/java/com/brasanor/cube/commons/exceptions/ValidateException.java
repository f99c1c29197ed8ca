/*
 * An unchecked exception whose message lists every constraint violation it was built from.
 */
package com.brasanor.cube.commons.exceptions;

import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;

/**
 * 校验失败异常，消息为各违反项的 属性:信息
 */
public class ValidateException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ValidateException(Set<? extends ConstraintViolation<?>> violations) {
        // Joins path:message pairs with semicolons in the set's iteration order, e.g. name:must
        // not be blank;age:too small. An empty set gives an empty message.
        super(violations.stream().map(v -> v.getPropertyPath() + ":" + v.getMessage()).collect(Collectors.joining(";")));
    }
}
