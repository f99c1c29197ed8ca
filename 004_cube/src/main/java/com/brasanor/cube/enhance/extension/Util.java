/*
 * Uses reflection to resolve the type argument that a value class binds on a generic interface it
 * implements directly, and treats that argument as the value's result type.
 */
package com.brasanor.cube.enhance.extension;

import com.brasanor.cube.enhance.generator.ICubeValue;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Util {

    public static Type readValueType(Class<? extends ICubeValue<?>> codeClass) {
        // 遍历代码类的接口，取第一个带泛型的接口
        Type[] genericInterfaces = codeClass.getGenericInterfaces();
        // Only interfaces declared directly on codeClass are scanned, and the first parameterized
        // one decides the result, e.g. class A implements ICubeValue<Integer> yields Integer; a
        // raw ICubeValue, or one inherited only through a superclass, ends in the exception below.
        for (Type genericInterface : genericInterfaces) {
            if (genericInterface instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) genericInterface;
                // 获取实际类型参数数组
                Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
                // 筛选ICubeValue<X>泛型中的X为返回结果的类型
                if (actualTypeArguments != null && actualTypeArguments.length == 1) {
                    return actualTypeArguments[0];
                } else {
                    throw new RuntimeException(codeClass + "基于ICubeValue的泛型指定结果类型");
                }

            }
        }
        throw new RuntimeException(codeClass + "没有实现ICubeValue");
    }
}
