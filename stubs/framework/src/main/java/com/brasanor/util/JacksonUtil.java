/* Stand-in for the maker's Jackson helper (com.brasanor.util.JacksonUtil). */
package com.brasanor.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public final class JacksonUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JacksonUtil() {
    }

    public static <T> T readValue(String json, Class<T> clazz) {
        try {
            return json == null ? null : MAPPER.readValue(json, clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** Reads a generic container, e.g. readValue(json, PageInfo.class, ItemEo.class). */
    public static <T> T readValue(String json, Class<?> container, Class<?>... elements) {
        try {
            JavaType type = MAPPER.getTypeFactory().constructParametricType(container, elements);
            return json == null ? null : MAPPER.readValue(json, type);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    public static String toJson(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }
}
