/*
 * String constants used when turning identification data into expressions, plus convert, which
 * turns dots into underscores.
 */
package com.brasanor.cube.identity;

/**
 * 识别-》表达式转换常量
 */
public class ExpressionConstants {
    /**
     * 空格分隔
     */
    public static final String BLANK_SEPERATOR = " ";
    /**
     * 左括号
     */
    public static final String L_BRACKETS = "(";
    /**
     * 右括号
     */
    public static final String R_BRACKETS = ")";
    /**
     * 引号
     */
    public static final String QUOTATION_MARK0 = "\"";
    public static final String DTO_2_OTHER = "_";

    /**
     * .以_分隔
     * @param code
     * @return
     */
    public static String convert(String code) {
        // The pattern escapes the dot so only literal dots match, so x.y.Order becomes x_y_Order.
        return code.replaceAll("\\.",DTO_2_OTHER);
    }
}
