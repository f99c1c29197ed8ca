package com.brasanor.cube.component.track.client.utils;

import org.aspectj.lang.reflect.MethodSignature;

/**
 * 切面信息处理工具
 *
 */
public class PointUtils {
    /**
     * 获取切面名称
     *
     * @param ms
     * @return
     */
    public static String getPointName(MethodSignature ms) {
        // Name and code are built the same way, e.g. declaring type "a.B" and method "run" give
        // "a.B.run"; overloaded methods share one value.
        return ms.getDeclaringTypeName() + "." + ms.getName();
    }

    /**
     * 获取切面分组
     *
     * @param ms
     * @return
     */
    public static String getPointGroup(MethodSignature ms) {
        // The group is the declaring type's full name, so all methods of one class fall in the
        // same group.
        return ms.getDeclaringTypeName();
    }

    /**
     * 获取切面编码
     *
     * @param ms
     * @return
     */
    public static String getPointCode(MethodSignature ms) {
        return ms.getDeclaringTypeName() + "." + ms.getName();
    }

    /**
     * 获取切面类名
     *
     * @param ms
     * @return
     */
    public static String getPointClassName(MethodSignature ms) {
        return ms.getDeclaringTypeName();
    }

    /**
     * 获取切面简单类名
     *
     * @param ms
     * @return
     */
    public static String getPointClassSimpleName(MethodSignature ms) {
        // Uses the declaring Class itself, so nested classes yield only the inner simple name.
        return ms.getDeclaringType().getSimpleName();
    }

    /**
     * 获取切面方法名
     *
     * @param ms
     * @return
     */
    public static String getPointMethodName(MethodSignature ms) {
        return ms.getName();
    }
}
