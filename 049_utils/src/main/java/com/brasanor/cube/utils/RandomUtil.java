package com.brasanor.cube.utils;

import java.security.SecureRandom;

/**
 * 随机串
 */
public final class RandomUtil {

    private static final String MIX = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtil() {
    }

    /** 数字与大小写字母混合的随机串 */
    public static String generateMixString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(MIX.charAt(RANDOM.nextInt(MIX.length())));
        }
        return sb.toString();
    }
}
