/*
 * Holds the string codes that ConfigParameter.valueType takes; each constant's value equals its
 * own name.
 */
package com.brasanor.cube.maven.plugin.scan.constant;

/**
 * 业务参数的值类型
 */
public final class ValueTypeConstants {

    public static final String TEXT = "TEXT";
    public static final String INTEGER = "INTEGER";
    public static final String BOOLEAN = "BOOLEAN";
    public static final String DATE = "DATE";
    public static final String DECIMAL = "DECIMAL";

    private ValueTypeConstants() {
    }
}
