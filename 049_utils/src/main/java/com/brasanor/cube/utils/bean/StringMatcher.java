/*
 * Named yes/no checks on strings: each method passes its input and one pattern constant from
 * PATTEN to RegexUtils.isMatches and returns that result unchanged.
 */
package com.brasanor.cube.utils.bean;

/**
 * 各种字符串判断
 */
public class StringMatcher {
    private StringMatcher() {
    }


    public static boolean isMail(String str) {
        return RegexUtils.isMatches(str, PATTEN.EMAIL);
    }

    public static boolean isInteger(String str) {
        return RegexUtils.isMatches(str, PATTEN.INT);
    }

    public static boolean isIP4(String str) {
        return RegexUtils.isMatches(str, PATTEN.IP4);
    }

    public static boolean isURL(String str) {
        return RegexUtils.isMatches(str, PATTEN.URL);
    }

    public static boolean isMobile(String str) {
        return RegexUtils.isMatches(str, PATTEN.MOBILE);
    }
}
