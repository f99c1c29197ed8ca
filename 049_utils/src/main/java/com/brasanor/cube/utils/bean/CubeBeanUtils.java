package com.brasanor.cube.utils.bean;

import java.util.Collection;

import org.springframework.beans.BeanUtils;

/**
 * 属性复制，目标对象在前；类型不兼容的属性不复制
 */
public final class CubeBeanUtils {

    private CubeBeanUtils() {
    }

    public static void copyProperties(Object target, Object source, String... ignoreProperties) {
        if (target == null || source == null) {
            return;
        }
        BeanUtils.copyProperties(source, target, ignoreProperties);
    }

    /** 每个源对象复制为一个新的目标类型对象，加入targets */
    public static <T> void copyCollection(Collection<T> targets, Collection<?> sources, Class<T> targetClass) {
        if (sources == null) {
            return;
        }
        for (Object source : sources) {
            T target = BeanUtils.instantiateClass(targetClass);
            copyProperties(target, source);
            targets.add(target);
        }
    }
}
