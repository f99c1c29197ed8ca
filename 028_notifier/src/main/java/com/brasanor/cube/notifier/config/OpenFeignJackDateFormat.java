/*
 * Wraps a delegate DateFormat: formatting and cloning go to the delegate, while parse tries two
 * fixed patterns first and falls back to the delegate only when neither pattern consumes the input
 * to its end.
 */
package com.brasanor.cube.notifier.config;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 包装Jackson默认日期格式：输出不变；解析时先按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd 整串匹配，不符再交给原格式（ISO-8601、时间戳）。
 */
public class OpenFeignJackDateFormat extends DateFormat {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private final DateFormat dateFormat;

    public OpenFeignJackDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
        // DateFormat's protected calendar and numberFormat must be non-null for inherited methods
        // such as getTimeZone, so the delegate's objects are used.
        this.calendar = dateFormat.getCalendar();
        this.numberFormat = dateFormat.getNumberFormat();
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        return dateFormat.format(date, toAppendTo, fieldPosition);
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        int start = pos.getIndex();
        for (String pattern : PATTERNS) {
            pos.setIndex(start);
            pos.setErrorIndex(-1);
            // Each attempt uses a new non-lenient SimpleDateFormat, so no formatter is shared
            // between threads; it uses the JVM's default time zone rather than the delegate's
            // calendar.
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            Date date = format.parse(source, pos);
            // A string with a 'T' after the day parses under the date-only pattern but stops at
            // the 'T'; the index then falls short of the end, so the string falls through to the
            // delegate.
            if (date != null && pos.getIndex() == source.length()) {
                return date;
            }
        }
        // Resetting the index and the error index undoes the failed attempts before the delegate
        // parses from the original start.
        pos.setIndex(start);
        pos.setErrorIndex(-1);
        return dateFormat.parse(source, pos);
    }

    @Override
    public Object clone() {
        // Wraps a clone of the delegate, so copies that Jackson makes do not share the delegate's
        // state.
        return new OpenFeignJackDateFormat((DateFormat) dateFormat.clone());
    }
}
