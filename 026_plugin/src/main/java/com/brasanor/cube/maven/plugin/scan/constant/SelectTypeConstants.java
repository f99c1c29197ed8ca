/*
 * Holds the selectType code for single selection that ConfigParameter.selectType uses.
 */
package com.brasanor.cube.maven.plugin.scan.constant;

/**
 * 业务参数的选择方式（0：直接输入）
 */
public final class SelectTypeConstants {

    public static final Integer SINGLE_SELECT = 1;

    private SelectTypeConstants() {
    }
}
