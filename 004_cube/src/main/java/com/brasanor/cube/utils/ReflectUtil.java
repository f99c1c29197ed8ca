/*
 * Field-listing reflection helper: the ClassUtils.getAllFields array is copied into a new
 * ArrayList, so callers may resize the result freely.
 */
package com.brasanor.cube.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 反射工具
 */
public final class ReflectUtil {

    private ReflectUtil() {
    }

    /** 类及其父类声明的全部字段，父类字段在前 */
    public static List<Field> getAllFields(Class<?> clazz) {
        return new ArrayList<>(Arrays.asList(ClassUtils.getAllFields(clazz)));
    }
}
