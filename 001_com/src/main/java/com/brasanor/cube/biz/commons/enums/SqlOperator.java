/*
 * Lowercase operator names for SQL conditions, including in and three like variants.
 */
package com.brasanor.cube.biz.commons.enums;

public enum SqlOperator {
    eq,
    ne,
    gt,
    lt,
    ge,
    le,
    like,
    in,
    left_like,
    right_like
}
