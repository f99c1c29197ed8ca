package com.brasanor.cube.component.track.commons.utils;

import org.aspectj.lang.reflect.MethodSignature;

/**
 * 执行点工具类
 *
 */
public class PointUtils {

    /**
     * 执行点名称
     * @param ms 执行断点信息
     * @return 执行点名称
     */
    public static String getPointName(MethodSignature ms){
        // Same string as getPointCode; overloaded methods share one name, e.g. "a.B.run" for every
        // run overload.
        return ms.getDeclaringTypeName() + "." + ms.getName();
    }


    /**
     * 执行点分组（所属类名）
     * @param ms 执行断点信息
     * @return 分组
     */
    public static String getPointGroup(MethodSignature ms){
        return ms.getDeclaringTypeName();
    }

    /**
     * 执行点编码
     * @param ms 执行断点信息
     * @return 执行点编码
     */
    public static String getPointCode(MethodSignature ms){
        // Identical to getPointName, so name and code stay equal unless one is changed alone.
        return ms.getDeclaringTypeName() + "." + ms.getName();
    }

    /**
     * 执行点class名称
     * @param ms 执行断点信息
     * @return 执行点class名称
     */
    public static String getPointClassName(MethodSignature ms){
        return ms.getDeclaringTypeName();
    }

    /**
     * 执行点class名称（简短）
     * @param ms 执行断点信息
     * @return 执行点class名称（简短）
     */
    public static String getPointClassSimpleName(MethodSignature ms){
        // Unlike the other methods, this one loads the Class; for a nested class it gives only the
        // inner name.
        return ms.getDeclaringType().getSimpleName();
    }

    /**
     * 执行点方法名称
     * @param ms 执行断点信息
     * @return 执行点方法名称
     */
    public static String getPointMethodName(MethodSignature ms){
        return ms.getName();
    }
}
