/*
 * Builds runs of the star sign constant for masking.
 */
package com.brasanor.cube.starter.data.limit.util;

import com.brasanor.cube.starter.data.limit.constant.DataLimitConstant;

/**
 * <p>Description:星号工具</p>
 */
public final class StarUtil {

    private StarUtil() {
    }

    /**
     * 生成指定个数的星号，个数小于1时为空串
     */
    public static String getStartMark(int count) {
        StringBuilder mark = new StringBuilder();
        // Example: a count of 3 appends SIGN_START three times.
        for (int i = 0; i < count; i++) {
            mark.append(DataLimitConstant.SIGN_START);
        }
        return mark.toString();
    }
}
