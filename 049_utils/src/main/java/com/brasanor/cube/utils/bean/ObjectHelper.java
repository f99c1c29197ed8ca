package com.brasanor.cube.utils.bean;

import com.alibaba.fastjson.JSON;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 对象工具
 */
public final class ObjectHelper {

    private ObjectHelper() {
    }

    /** 可读属性转为 属性名->值，不含class */
    public static Map<String, Object> bean2Map(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        try {
            BeanInfo info = Introspector.getBeanInfo(bean.getClass(), Object.class);
            for (PropertyDescriptor descriptor : info.getPropertyDescriptors()) {
                if (descriptor.getReadMethod() != null) {
                    map.put(descriptor.getName(), descriptor.getReadMethod().invoke(bean));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return map;
    }

    public static String bean2Json(Object bean) {
        return JSON.toJSONString(bean);
    }

    public static boolean isString(Object value) {
        return value instanceof String;
    }

    public static boolean isInteger(Object value) {
        return value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte;
    }

    public static boolean isFloat(Object value) {
        return value instanceof Float || value instanceof Double;
    }

    public static boolean isDate(Object value) {
        return value instanceof Date;
    }
}
