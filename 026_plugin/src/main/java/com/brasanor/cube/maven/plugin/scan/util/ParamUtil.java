/*
 * Collects the type names used as a generic type's arguments and descends into nested collection,
 * array and map types so that their element types are reported too.
 */
package com.brasanor.cube.maven.plugin.scan.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.springframework.util.CollectionUtils;

public final class ParamUtil {

    /**
     * 获取泛型参数的实际类型名
     *
     * @param parameterizedType 泛型类型
     */
    public static Set<String> getRealParamType(ParameterizedType parameterizedType) throws ClassNotFoundException {
        if (parameterizedType == null) {
            return new HashSet<>();
        }
        Set<String> resultEos = new HashSet<>();
        // 得到泛型里的类型参数
        Type[] childrenType = parameterizedType.getActualTypeArguments();

        // Each argument that is not parameterised, whether a plain class, wildcard or type
        // variable, is added by getTypeName; Map<String, List<OrderEo>> gives java.lang.String
        // plus OrderEo's name from the recursion.
        for (Type child : childrenType) {
            if (child instanceof ParameterizedType) {
                ParameterizedType childrenParameterizedType = (ParameterizedType) child;
                // Uses the raw type's class as already resolved, so no class loader lookup is needed.
                Class<?> childClz = (Class<?>) childrenParameterizedType.getRawType();
                // A parameterised argument of any other kind, such as Optional<X>, adds nothing,
                // not even its own name.
                if (Collection.class.isAssignableFrom(childClz)
                        || childClz.isArray()
                        || Map.class.isAssignableFrom(childClz)) {
                    Set<String> children = getRealParamType(childrenParameterizedType);
                    if (!CollectionUtils.isEmpty(children)) {
                        resultEos.addAll(children);
                    }
                }
            } else {
                resultEos.add(child.getTypeName());
            }

        }
        return resultEos;
    }

}
