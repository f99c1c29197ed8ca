/*
 * Stand-in for the report center's assertion helper (com.yunxi.dg.base.commons.utils.AssertUtils),
 * written from the project's callers: a null or empty value fails with the given message.
 */
package com.yunxi.dg.base.commons.utils;

import java.util.Collection;

public final class AssertUtils {

    private AssertUtils() {
    }

    public static void notEmpty(String value, String message) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void notEmpty(Collection<?> value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void notEmpty(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
