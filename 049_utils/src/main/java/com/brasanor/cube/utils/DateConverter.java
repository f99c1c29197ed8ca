package com.brasanor.cube.utils;

import java.util.Date;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;

/**
 * commons-beanutils 的日期转换：Date原样返回，数字为毫秒，字符串按 yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd 解析
 */
public class DateConverter implements Converter {

    @Override
    @SuppressWarnings("unchecked")
    public <T> T convert(Class<T> type, Object value) {
        if (value == null || value instanceof Date) {
            return (T) value;
        }
        if (value instanceof Number) {
            return (T) new Date(((Number) value).longValue());
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return null;
        }
        try {
            return (T) DateUtil.parseDate(text, text.length() > 10 ? DateUtil.DEFAULT_PATTERN : "yyyy-MM-dd");
        } catch (IllegalArgumentException e) {
            throw new ConversionException(e.getMessage(), e);
        }
    }
}
