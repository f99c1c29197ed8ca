package com.brasanor.cube.utils;

/**
 * 变量命名转换
 */
public final class VariableUtil {

    private VariableUtil() {
    }

    /** 驼峰转下划线：orderNo -> order_no */
    public static String underscoreName(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            if (Character.isUpperCase(c) && sb.length() > 0) {
                sb.append('_');
            }
            sb.append(Character.toLowerCase(c));
        }
        return sb.toString();
    }
}
