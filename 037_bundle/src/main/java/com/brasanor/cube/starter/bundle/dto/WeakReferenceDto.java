/*
 * Per-bean record of weak-dependency fields. BundleLoadedInjectRunner writes each fieldSystemProxy
 * into its field on target, and skips records whose target is null.
 */
package com.brasanor.cube.starter.bundle.dto;

import java.lang.reflect.Field;
import java.util.List;

import lombok.Data;

/**
 * 持有弱依赖字段（@CubeWeakDependency）的 bean 及其字段
 */
@Data
public class WeakReferenceDto {
    private Class<?> beanClass;
    private String beanName;
    private Object target;
    private List<WeakReferenceFieldDto> weakReferenceFieldDtos;

    /**
     * 弱依赖字段：字段、字段类型，及启动时按类型取得的 bean
     */
    @Data
    public static class WeakReferenceFieldDto {
        private Field field;
        private Class<?> fieldClazz;
        private Object fieldSystemProxy;
    }
}
