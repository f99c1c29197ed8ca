package com.brasanor.cube.utils.bean;

import java.util.regex.Pattern;

/**
 * 正则匹配
 */
public final class RegexUtils {

    private RegexUtils() {
    }

    public static boolean isMatches(String value, PATTEN patten) {
        return value != null && Pattern.matches(patten.getRegex(), value);
    }
}
