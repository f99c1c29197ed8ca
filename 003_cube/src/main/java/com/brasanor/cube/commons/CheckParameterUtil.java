/*
 * Validates fields marked with CheckParameter and converts between typed values and a map of
 * strings. Map keys are the annotation's fieldName or, when that is empty,
 * VariableUtil.underscoreName of the Java field name. check4Object and check4PrimitiveObject go
 * from values to strings: each value passes through validation and, if non-null after defaults,
 * lands in a new map as plain text or JSON. check4Map goes the other way: it reads each annotated
 * field's string from the caller's map, checks it and writes the parsed value back into the object
 * by reflection. Most rule failures raise IllegalArgumentException, whose message is the
 * annotation's failCode when set and otherwise a built-in Chinese message.
 */
package com.brasanor.cube.commons;

import com.alibaba.fastjson.JSON;
import com.brasanor.annotation.CheckParameter;
import com.brasanor.cube.utils.ReflectUtil;
import com.brasanor.cube.utils.VariableUtil;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * T is the type of object whose annotated fields check4Object reads and check4Map writes;
 * check4PrimitiveObject takes any Object and does not use T.
 */
public class CheckParameterUtil<T> {

    /**
     * Simple class names compared with the declared field type in checkAndSetReqParamOneByOne; int
     * and long let primitive fields share the boxed branches. Matching uses the simple name only,
     * not the package.
     */
    private static final String TYPE_BIG_DECIMAL = "BigDecimal";
    private static final String TYPE_INTEGER = "Integer";
    private static final String TYPE_INT = "int";
    private static final String TYPE_LONG = "Long";
    private static final String TYPE_L = "long";
    private static final String TYPE_DATE = "Date";
    private static final String TYPE_STRING = "String";
    private static final String TYPE_LIST = "List";


    /**
     * Reads each annotated field that ReflectUtil.getAllFields returns for t's runtime class and
     * validates it. The result holds one entry per annotated field whose value, or default, is
     * non-null. A null t fails at getClass with NullPointerException, and the first failing field
     * ends the call without returning a map.
     */
    public Map<String, String> check4Object(T t) throws Exception {
        Map<String, String> data = new HashMap<>();

        List<Field> fields = ReflectUtil.getAllFields(t.getClass());
        Preconditions.checkNotNull(fields, "待校验的对象域为空");

        for (Field field : fields) {
            if (field.isAnnotationPresent(CheckParameter.class)) {
                // Without setAccessible, field.get throws IllegalAccessException for fields that
                // are not public.
                field.setAccessible(true);
                Object reqValue = field.get(t);
                CheckParameter checkParameter = field.getAnnotation(CheckParameter.class);
                validation(reqValue,data,checkParameter,field.getName());
            }
        }
        return data;
    }


    /**
     * Validates a lone value, such as a method parameter, with an annotation and name supplied by
     * the caller. paramName is converted with underscoreName unless fieldName is set, and the
     * result has at most one entry.
     */
    public Map<String, String> check4PrimitiveObject(Object t, CheckParameter checkParameter,String paramName) throws Exception {
        Map<String, String> data = Maps.newHashMap();
        validation(t,data,checkParameter,paramName);
        return data;
    }

    /**
     * Checks one value and, when it passes, puts its string form into data under the resolved
     * name. The branch is chosen by the value's runtime class, not by the annotation's type. A
     * null value with no default adds nothing and skips every check after the type check.
     */
    private void validation(Object reqValue, Map<String, String> data, CheckParameter checkParameter, String fieldName) throws IllegalAccessException {
        String name = Strings.isNullOrEmpty(checkParameter.fieldName()) ? VariableUtil.underscoreName(fieldName) : checkParameter.fieldName();
        String failCode = checkParameter.failCode();

        if (checkParameter.require()) {
            // require rejects only null here; an empty String still passes, unlike check4Map,
            // where empty counts as missing.
            Preconditions.checkArgument(null != reqValue, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "]应该为必填");
        }

        // defaultVal is a String, so a substituted default always takes the String branch below,
        // whatever the field's declared type. For example, a null Integer field with defaultVal
        // "5" is checked for length and pattern and stored as "5" when type is 1.
        if (null == reqValue && !Strings.isNullOrEmpty(checkParameter.defaultVal())) {
            reqValue = checkParameter.defaultVal();
        }

        int type = checkParameter.type();
        // The type code is checked even when the value is null. The branches below use 1 to store
        // a String as is, 2 to store it through JSON.toJSONString, and 3 for List values.
        Preconditions.checkArgument(Lists.newArrayList(1, 2,3).contains(type), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]注解中type值不符合要求{1,2,3}");

        if (null != reqValue) {
            if (reqValue instanceof Date) {
                String dateFormat = checkParameter.dateFormat();
                try {
                    // The value is formatted with the annotation's dateFormat; an invalid pattern
                    // throws, and that is rewrapped with failCode or a format message.
                    data.put(name, new DateTime((Date) reqValue).toString(dateFormat));
                } catch (Exception e) {
                    throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]时间格式不正确");
                }
            } else if (reqValue instanceof String) {
                int length = checkParameter.length();
                // String.length counts UTF-16 chars, so the limit is in chars, not bytes.
                Preconditions.checkArgument(((String) reqValue).length() <= length, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + String.valueOf(reqValue) + "]比预设的最大长度" + length + "还大");

                String pattern = checkParameter.pattern();
                if (!Strings.isNullOrEmpty(pattern)) {
                    // matches() requires the whole string to match, so the pattern "[0-9]+"
                    // rejects "12a" even though it contains digits.
                    Preconditions.checkArgument(Pattern.compile(pattern).matcher((String) reqValue).matches(), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]不满足预设的正则表达式规范");
                }

                String[] allowVals = checkParameter.allowVals();
                if (0 < allowVals.length) {
                    ArrayList<String> allowValList = Lists.newArrayList(allowVals);
                    // contains uses equals, so allowed values are compared case-sensitively and
                    // exactly.
                    Preconditions.checkArgument(allowValList.contains(reqValue), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]不在预设范围之类");
                }
                if (1 == type) {
                    data.put(name, (String) reqValue);
                } else if (2 == type) {
                    // Type 2 stores the String as a JSON string literal, so abc is stored with
                    // surrounding double quotes.
                    data.put(name, JSON.toJSONString(reqValue));
                } else {
                    // A String with type 3 is rejected.
                    throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]目前不支持的类型");
                }
            } else if (reqValue instanceof Integer) {
                String[] allowVals = checkParameter.allowVals();
                if (0 < allowVals.length) {
                    ArrayList<String> allowValList = Lists.newArrayList(allowVals);
                    // Allowed values are strings, so the Integer is compared through
                    // String.valueOf: 7 matches "7" but not "07".
                    Preconditions.checkArgument(allowValList.contains(String.valueOf(reqValue)), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]不在预设范围之类");
                }

                long min = checkParameter.min();
                long max = checkParameter.max();
                // The Integer is widened to long for the comparison, so the bounds may lie outside
                // int range without overflow.
                Preconditions.checkArgument((Integer) reqValue >= min, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]比预设的最小值还要小");
                Preconditions.checkArgument((Integer) reqValue <= max, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]比预设的最大值还要大");
                data.put(name, String.valueOf(reqValue));
            } else if (reqValue instanceof Long) {
                long min = checkParameter.min();
                long max = checkParameter.max();
                Preconditions.checkArgument((Long) reqValue >= min, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]比预设的最小值还要小");
                Preconditions.checkArgument((Long) reqValue <= max, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]比预设的最大值还要大");
                data.put(name, String.valueOf(reqValue));
            } else if (reqValue instanceof List) {
                // Only type 3 accepts a List, which is stored as a JSON array.
                if (3 == type) {
                    data.put(name, JSON.toJSONString(reqValue));
                }else{
                    throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]目前不支持的类型");
                }
            } else if (reqValue instanceof BigDecimal) {
                int precision = checkParameter.precision();
                int scale = checkParameter.scale();
                Preconditions.checkArgument(precision >= 0 && scale >= 0, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]标度和精度不能小于0");
                // precision counts significant digits and scale counts digits after the point.
                // 123.45 has precision 5 and scale 2, so annotation values 5 and 2 pass, but a
                // scale of 1 fails. Trailing zeros count: 1.50 has scale 2.
                Preconditions.checkArgument(precision >= ((BigDecimal) reqValue).precision(), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]数字的精度值出现错误");
                Preconditions.checkArgument(scale >= ((BigDecimal) reqValue).scale(), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]数字的标度值出现错误");

                // Bounds come from the annotation's long min and max, so a fractional bound such
                // as 0.5 cannot be set.
                BigDecimal min = new BigDecimal(checkParameter.min());
                BigDecimal max = new BigDecimal(checkParameter.max());
                Preconditions.checkArgument(((BigDecimal) reqValue).compareTo(min) >= 0, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]比预设的最小值还要小");
                Preconditions.checkArgument(((BigDecimal) reqValue).compareTo(max) <= 0, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]比预设的最大值还要大");
                data.put(name, String.valueOf(reqValue));
            } else {
                // Any other runtime class, for example Boolean or Double, is rejected once it is
                // non-null.
                throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "->" + reqValue + "]目前不支持的类型");
            }
        }


    }


    /**
     * Fills t from data: for each annotated field, the string stored under its resolved name is
     * checked, converted to the field's declared type and assigned. Cross-field rules read the
     * other values from data, not from t, so the order in which fields are processed does not
     * change the outcome. A failure stops the loop, and fields handled before it stay assigned.
     */
    public void check4Map(T t, Map<String, String> data) throws IllegalArgumentException, Exception {
        List<Field> fields = ReflectUtil.getAllFields(t.getClass());
        Preconditions.checkNotNull(fields, "待校验的对象域为空");

        for (Field field : fields) {
            if (field.isAnnotationPresent(CheckParameter.class)) {
                checkAndSetReqParamOneByOne(t, data, field);
            }
        }

    }


    /**
     * Handles one field. Because the map only holds strings, the branch is chosen by the declared
     * type's simple name.
     */
    private void checkAndSetReqParamOneByOne(T t, Map<String, String> data, Field field)
            throws IllegalArgumentException, IllegalAccessException, ParseException {
        CheckParameter checkParameter = field.getAnnotation(CheckParameter.class);
        String clzName = field.getType().getSimpleName();

        String name = Strings.isNullOrEmpty(checkParameter.fieldName()) ? VariableUtil.underscoreName(field.getName()) : checkParameter.fieldName();

        // Made accessible up front because every branch writes the field with field.set.
        field.setAccessible(true);
        String reqValue = data.get(name);

        String failCode = checkParameter.failCode();

        if (checkParameter.require()) {
            // Required here means non-null and non-empty, so an entry mapped to "" fails.
            Preconditions.checkArgument(!Strings.isNullOrEmpty(reqValue), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + "]应该为必填");
        }

        // defaultVal may name another field in the map; its value is used if present
        if (Strings.isNullOrEmpty(reqValue) && !Strings.isNullOrEmpty(checkParameter.defaultVal())) {
            // When the map has an entry under the underscored defaultVal, that entry is used even
            // if it is null or empty, and then the field is left unset. Otherwise defaultVal
            // itself becomes the value.
            if (data.containsKey(VariableUtil.underscoreName(checkParameter.defaultVal()))) {
                reqValue = data.get(VariableUtil.underscoreName(checkParameter.defaultVal()));
            } else {
                reqValue = checkParameter.defaultVal();
            }
        }

        int type = checkParameter.type();
        // type is checked before the emptiness test, so a bad type fails even for a missing
        // optional value.
        Preconditions.checkArgument(Lists.newArrayList(1, 2,3).contains(type), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]注解中type值不符合要求{1,2,3}");

        // An empty or missing optional value leaves the field untouched, keeping whatever t
        // already held.
        if (!Strings.isNullOrEmpty(reqValue)) {
            String pattern = checkParameter.pattern();
            if (!Strings.isNullOrEmpty(pattern)) {
                // The pattern and allowVals checks run on the raw string before any parsing,
                // whatever the declared type.
                Preconditions.checkArgument(Pattern.compile(pattern).matcher(reqValue).matches(), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]不满足预设的正则表达式规范");
            }

            String[] allowVals = checkParameter.allowVals();
            if (0 < allowVals.length) {
                ArrayList<String> allowValList = Lists.newArrayList(allowVals);
                Preconditions.checkArgument(allowValList.contains(reqValue), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]不在预设范围之类");
            }

            if (TYPE_DATE.equals(clzName)) {
                int length = checkParameter.length();
                // length limits the raw text, which may be longer than the dateLength prefix that
                // is actually parsed.
                Preconditions.checkArgument(reqValue.length() <= length, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]比预设的最大长度" + length + "还大");

                String dateFormat = checkParameter.dateFormat();
                DateTimeFormatter format = DateTimeFormat.forPattern(dateFormat);
                // Only the first dateLength characters are parsed, so trailing text is ignored. A
                // shorter value makes substring throw StringIndexOutOfBoundsException, and text
                // that does not fit the format makes Joda's parse throw IllegalArgumentException.
                // The field is assigned before the lessThan and moreThan checks, so it stays set
                // if they fail.
                field.set(t, DateTime.parse(reqValue.substring(0, checkParameter.dateLength()), format).toDate());

                // lessThan/moreThan: a seconds offset from now, "now", or another field's name
                String lessThan = checkParameter.lessThan();
                if (!Strings.isNullOrEmpty(lessThan)) {
                    Date other = null;

                    // A signed integer is read as seconds from the current time: lessThan "3600"
                    // requires the date to fall before one hour from now, and "-60" before one
                    // minute ago. Integer.valueOf limits the offset to int range.
                    if (Pattern.compile("-?[0-9]+").matcher(lessThan).matches()) {
                        other = new DateTime().plusSeconds(Integer.valueOf(lessThan)).toDate();
                    } else if ("now".equals(lessThan)) {
                        other = new Date();
                    } else if (!Strings.isNullOrEmpty(data.get(VariableUtil.underscoreName(lessThan)))) {
                        String otherField = data.get(VariableUtil.underscoreName(lessThan));
                        other = DateTime.parse(otherField.substring(0, checkParameter.dateLength()), format).toDate();
                    }

                    if (null != other) {
                        // before is strict, so a date equal to the bound fails.
                        Preconditions.checkArgument(DateTime.parse(reqValue.substring(0, checkParameter.dateLength()), format).toDate().before(other), name + "应该小于或等于字段[" + lessThan + "]");
                    }
                }

                String moreThan = checkParameter.moreThan();
                if (!Strings.isNullOrEmpty(moreThan)) {
                    Date other = null;

                    // moreThan resolves its bound in the same three ways as lessThan.
                    if (Pattern.compile("-?[0-9]+").matcher(moreThan).matches()) {
                        other = new DateTime().plusSeconds(Integer.valueOf(moreThan)).toDate();
                    } else if ("now".equals(moreThan)) {
                        other = new Date();
                    } else if (!Strings.isNullOrEmpty(data.get(VariableUtil.underscoreName(moreThan)))) {
                        String otherField = data.get(VariableUtil.underscoreName(moreThan));
                        other = DateTime.parse(otherField.substring(0, checkParameter.dateLength()), format).toDate();
                    }

                    if (other != null) {
                        // after is strict as well, so an equal date fails.
                        Preconditions.checkArgument(DateTime.parse(reqValue.substring(0, checkParameter.dateLength()), format).toDate().after(other), name + "应该大于或等于字段[" + moreThan + "]");
                    }
                }
            } else if (TYPE_BIG_DECIMAL.equals(clzName)) {
                BigDecimal decimal;

                try {
                    // new BigDecimal accepts plain and exponent notation: "1E+3" parses with
                    // precision 1 and scale -3. The field is assigned before the checks below run.
                    decimal = new BigDecimal(reqValue);
                    field.set(t, decimal);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]数字格式不正确");
                }

                int precision = checkParameter.precision();
                int scale = checkParameter.scale();
                Preconditions.checkArgument(precision >= 0 && scale >= 0, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]标度和精度不能小于0");
                Preconditions.checkArgument(precision >= decimal.precision(), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]数字的精度值出现错误");
                Preconditions.checkArgument(scale >= decimal.scale(), !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]数字的标度值出现错误");

                BigDecimal min = new BigDecimal(checkParameter.min());
                BigDecimal max = new BigDecimal(checkParameter.max());
                Preconditions.checkArgument(decimal.compareTo(min) >= 0, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]比预设的最小值" + min + "还要小");
                Preconditions.checkArgument(decimal.compareTo(max) <= 0, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]比预设的最大值" + max + "还要大");

                String lessThan = checkParameter.lessThan();
                if (!Strings.isNullOrEmpty(lessThan)) {
                    String other = data.get(VariableUtil.underscoreName(lessThan));
                    // The other entry is read from data by its underscored name and must hold a
                    // decimal; if it is absent, new BigDecimal(null) throws NullPointerException
                    // instead of giving this message. Unlike the date rules, this bound is
                    // inclusive.
                    Preconditions.checkArgument(decimal.compareTo(new BigDecimal(other)) <= 0, name + "应该小于或等于字段[" + lessThan + "]");
                }
                String moreThan = checkParameter.moreThan();
                if (!Strings.isNullOrEmpty(moreThan)) {
                    String other = data.get(VariableUtil.underscoreName(moreThan));
                    Preconditions.checkArgument(decimal.compareTo(new BigDecimal(other)) >= 0, name + "应该大于或等于字段[" + moreThan + "]");
                }
            } else if (TYPE_INTEGER.equals(clzName) || TYPE_INT.equals(clzName)) {
                Integer keyInt;
                try {
                    // new Integer accepts only decimal integer text, so "1.0" or "2147483648"
                    // raises NumberFormatException, which is reported as a number format error.
                    keyInt = new Integer(reqValue);
                    field.set(t, keyInt);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]数字格式不正确");
                }

                long min = checkParameter.min();
                long max = checkParameter.max();
                Preconditions.checkArgument(keyInt >= min, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]比预设的最小值还要小");
                Preconditions.checkArgument(keyInt <= max, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]比预设的最大值还要大");
                String lessThan = checkParameter.lessThan();
                if (!Strings.isNullOrEmpty(lessThan)) {
                    String other = data.get(VariableUtil.underscoreName(lessThan));
                    // Integer.valueOf(other) throws NumberFormatException if the other entry is
                    // missing or not an int. The comparison is inclusive.
                    Preconditions.checkArgument(keyInt <= Integer.valueOf(other), name + "应该小于或等于字段[" + lessThan + "]");
                }
                String moreThan = checkParameter.moreThan();
                if (!Strings.isNullOrEmpty(moreThan)) {
                    String other = data.get(VariableUtil.underscoreName(moreThan));
                    Preconditions.checkArgument(keyInt >= Integer.valueOf(other), name + "应该大于或等于字段[" + moreThan + "]");
                }
            } else if (TYPE_LONG.equals(clzName) || TYPE_L.equals(clzName)) {
                Long keyLong;

                try {
                    // Parsing works as in the Integer branch but with long range, so
                    // "9223372036854775808" fails to parse.
                    keyLong = new Long(reqValue);
                    field.set(t, keyLong);
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]数字格式不正确");
                }

                long min = checkParameter.min();
                long max = checkParameter.max();
                Preconditions.checkArgument(keyLong >= min, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]比预设的最小值还要小");
                Preconditions.checkArgument(keyLong <= max, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]比预设的最大值还要大");
                String lessThan = checkParameter.lessThan();
                if (!Strings.isNullOrEmpty(lessThan)) {
                    String other = data.get(VariableUtil.underscoreName(lessThan));
                    Preconditions.checkArgument(keyLong <= Long.valueOf(other), name + "应该小于或等于字段[" + lessThan + "]");
                }
                String moreThan = checkParameter.moreThan();
                if (!Strings.isNullOrEmpty(moreThan)) {
                    String other = data.get(VariableUtil.underscoreName(moreThan));
                    Preconditions.checkArgument(keyLong >= Long.valueOf(other), name + "应该大于或等于字段[" + moreThan + "]");
                }
            } else if (TYPE_STRING.equals(clzName)) {
                int length = checkParameter.length();
                // The length is checked before type decides between storing the text and parsing
                // it as JSON.
                Preconditions.checkArgument(reqValue.length() <= length, !Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]比预设的最大长度" + length + "还大");
                Class fastJsonClz = checkParameter.fastJsonClz();

                if (1 == type) {
                    field.set(t, reqValue);
                } else if (2 == type) {
                    try {
                        // Type 2 parses the text as one JSON object of fastJsonClz. Any exception
                        // from parsing or from assigning the result is reported as a JSON parse
                        // error.
                        field.set(t, JSON.parseObject(reqValue, fastJsonClz));
                    } catch (Exception e) {
                        throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]json解析出错");
                    }
                } else {
                    throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]目前不支持的类型");
                }
            } else if (TYPE_LIST.equals(clzName)) {
                Class fastJsonClz = checkParameter.fastJsonClz();
                if (3 == type) {
                    try {
                        // parseArray builds a list whose elements are of fastJsonClz, reading the
                        // same JSON array form that check4Object writes for type 3.
                        field.set(t,  JSON.parseArray(reqValue, fastJsonClz));
                    } catch (Exception e) {
                        throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]json解析出错");
                    }
                } else {
                    throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]目前不支持的类型");
                }
            } else {
                // Declared types not matched above, such as boolean or Double, fail only when a
                // non-empty value is supplied.
                throw new IllegalArgumentException(!Strings.isNullOrEmpty(failCode) ? failCode : "属性[" + name + ":" + reqValue + "]目前不支持的类型");
            }
        }

    }
}
