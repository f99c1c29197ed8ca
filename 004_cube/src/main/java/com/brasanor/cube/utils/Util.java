/*
 * Resolves the value type a configuration parameter class declares and turns raw or generic data
 * into that type. The type readers inspect only the interfaces a class implements directly. getT
 * maps a non-empty string onto a few known classes, with JSON as the fallback. convert and
 * fromJson reshape data through the shared objectMapper into a one-argument parametrized type.
 */
package com.brasanor.cube.utils;

import com.brasanor.cube.dto.TimeSlotDto;
import com.brasanor.cube.enhance.param.ICubeParam;
import com.brasanor.util.JacksonUtil;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.commons.lang3.StringUtils;

public class Util {

    /**
     * Default-configured mapper shared by convert and fromJson; getT's JSON fallback uses
     * JacksonUtil instead.
     */
    public static final ObjectMapper objectMapper = new ObjectMapper();

    public static Type readValueType(Class<? extends ICubeParam<?>> codeClass) {
        Type[] genericInterfaces = codeClass.getGenericInterfaces();

        // Only directly declared interfaces are scanned, and the first parameterized one decides:
        // for Foo implements ICubeParam<List<String>> the result is the full type List<String>. An
        // ICubeParam inherited from a superclass is not seen and ends in the exception below.
        for (Type genericInterface : genericInterfaces) {
            if (genericInterface instanceof ParameterizedType) {
                Type[] actualTypeArguments = ((ParameterizedType) genericInterface).getActualTypeArguments();
                if (actualTypeArguments != null && actualTypeArguments.length == 1) {
                    return actualTypeArguments[0];
                } else {
                    throw new RuntimeException(codeClass + "基于ICubeParam的泛型没有指定结果类型");
                }
            }
        }
        throw new RuntimeException(codeClass + "没有实现ICubeParam");
    }

    public static Class<?> readGenericParamType(Class<?> codeClass) {
        Type[] genericInterfaces = codeClass.getGenericInterfaces();
        if (null == genericInterfaces || genericInterfaces.length <= 0) {
            throw new RuntimeException(codeClass + "没有实现interface");
        }
        for (Type genericInterface : genericInterfaces) {
            if (genericInterface instanceof ParameterizedType) {
                Type[] actualTypeArguments = ((ParameterizedType) genericInterface).getActualTypeArguments();
                if (actualTypeArguments != null && actualTypeArguments.length > 0) {
                    Type arguType = actualTypeArguments[0];
                    // A parameterized argument is reduced to its raw class, so
                    // ICubeParam<List<String>> yields List.class rather than the full type.
                    return (Class<?>) (arguType instanceof ParameterizedType ?
                            ((ParameterizedType) arguType).getRawType() : arguType);
                } else {
                    throw new RuntimeException(codeClass + "泛型没有指定值类型");
                }
            }
        }
        throw new RuntimeException(codeClass + "没有实现interface");
    }

    public static Class<?> getComponentType(Type type) {
        if (type instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
            // List<Long> gives Long.class; a type with any other argument count, such as
            // Map<String, Long>, gives null, and a plain class is returned unchanged.
            return actualTypeArguments != null && actualTypeArguments.length == 1 ? ((Class<?>) actualTypeArguments[0]) : null;
        }
        return (Class<?>) type;
    }

    public static <T> T getT(Class<?> valueClass, String respValue) {
        T result = null;
        // Null or empty input yields null for every value class. Boolean.valueOf gives true only
        // for "true" in any case, and the Integer and Long branches throw NumberFormatException on
        // text like "12a".
        if (StringUtils.isNotEmpty(respValue)) {
            if (String.class == valueClass) {
                result = (T) respValue;
            } else if (Boolean.class == valueClass) {
                result = (T) Boolean.valueOf(respValue);
            } else if (Integer.class == valueClass) {
                result = (T) Integer.valueOf(respValue);
            } else if (Long.class == valueClass) {
                result = (T) Long.valueOf(respValue);
            } else if (TimeSlotDto.class == valueClass) {
                result = (T) getTimeSlot(respValue);
            } else {
                //FIXME 如果是List / Map等复合直接可能need TypeReference
                result = (T) JacksonUtil.readValue(respValue, valueClass);
            }
        }
        return result;
    }

    private static TimeSlotDto getTimeSlot(String timeSlot) {
        TimeSlotDto timeSlotDto = new TimeSlotDto();
        String[] times = timeSlot.split("-");
        // "08:00-12:00" sets start 08:00 and end 12:00; input with no dash or with more than one,
        // such as "08:00-12:00-18:00", leaves both unset.
        if (times.length == 2) {
            timeSlotDto.setStartTime(times[0]);
            timeSlotDto.setEndTime(times[1]);
        }
        return timeSlotDto;
    }

    public static Object convert(Object obj, Class<?> parametrized, Class<?> elementClasses) {
        try {
            // Round-trips through JSON, so obj need only serialize to a shape matching the target,
            // e.g. a list of maps into List<Foo> with parametrized List.class and elementClasses
            // Foo.class.
            String json = objectMapper.writeValueAsString(obj);
            return fromJson(json, parametrized, elementClasses);
        } catch (JsonProcessingException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object fromJson(String json, Class<?> parametrized, Class<?> elementClasses) {
        // elementClasses fills the single type parameter, building a type such as List<Foo> for
        // the read.
        JavaType javaType = objectMapper.getTypeFactory().constructParametricType(parametrized, elementClasses);
        try {
            return objectMapper.readValue(json, javaType);
        } catch (JsonProcessingException e) {
            // On a parse error a RuntimeException wrapping the cause is thrown.
            throw new RuntimeException(e);
        }
    }
}
