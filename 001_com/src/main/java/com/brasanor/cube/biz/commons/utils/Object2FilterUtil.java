/*
 * Turns a query bean into a JSON criteria string. Each non-null property read through its getter
 * becomes a property/operator/value entry in a filters list, except tenantId, instanceId, orderBy
 * and orderByDesc, which are copied to the top level. SqlFilterProperty can rename the column, set
 * the operator, add LIKE wildcards or drop the field, and unannotated fields use eq.
 * object2FilterWithUriEncode URI-encodes the resulting JSON as UTF-8.
 */
package com.brasanor.cube.biz.commons.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.brasanor.cube.biz.commons.annotation.SqlFilterProperty;
import com.brasanor.cube.biz.commons.enums.SqlOperator;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.util.UriUtils;

/**
 * Object 2 filter
 */
public class Object2FilterUtil {

    public static String object2FilterWithUriEncode(Object object) {
        return UriUtils.encode(object2Filter(object), StandardCharsets.UTF_8);
    }

    public static String object2Filter(Object object){

        // A null object gives null rather than an empty criteria string.
        if(null == object){
            return null;
        }

        List<Map<String, Object>> filters = new ArrayList<>();

        Class clazz = object.getClass();
        // Only fields declared on the runtime class are read. A field without a matching getter
        // and setter makes PropertyDescriptor throw, and that field is printed and skipped.
        Field[] fields = clazz.getDeclaredFields();
        Map<String, Object> criteria = new HashMap<>();
        for (Field field : fields) {
            field.setAccessible(true);
            try{
                String property = field.getName();
                PropertyDescriptor pd = new PropertyDescriptor(field.getName(), clazz);
                //获取属性所对应的方法
                Method method = pd.getReadMethod();
                //获取属性值
                Object value = method.invoke(object);
                // A null value produces no entry, so unset properties add no condition.
                if (value != null) {
                    String operator = null;
                    String column = null;
                    // These four names skip the annotation check, so a SqlFilterProperty on them
                    // has no effect.
                    if((property.equals("tenantId") || property.equals("instanceId")
                            || property.equals("orderBy") || property.equals("orderByDesc")) ){
                        criteria.put(property,value);
                    } else {
                        SqlFilterProperty sqlFilterProperty = field.getAnnotation(SqlFilterProperty.class);
                        if (sqlFilterProperty == null) {
                            operator = SqlOperator.eq.toString();
                            column = property;
                        } else {
                            if (!sqlFilterProperty.ignore()) {
                                operator = sqlFilterProperty.operator().toString();
                                column = sqlFilterProperty.column();
                                // An empty column name in the annotation falls back to the field
                                // name.
                                if(column == null || "".equals(column)){
                                    column = property;
                                }
                                // Wildcards are added to the value's string form: for "ab",
                                // left_like gives "%ab", right_like gives "ab%" and like gives
                                // "%ab%".
                                if(sqlFilterProperty.operator() == SqlOperator.left_like){
                                    value = "%" + value;
                                }else if (sqlFilterProperty.operator() == SqlOperator.right_like){
                                    value = value + "%";
                                }else if (sqlFilterProperty.operator() == SqlOperator.like){
                                    value = "%" + value + "%";
                                }
                            }
                        }
                        // 忽略的属性不生成过滤条件
                        if (operator != null) {
                            Map<String, Object> filter = buildFilter(column, operator, value);
                            filters.add(filter);
                        }
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        criteria.put("filters", filters);
        // Dates inside values are written in fastjson's date format rather than as epoch numbers.
        return JSON.toJSONString(criteria, SerializerFeature.WriteDateUseDateFormat);
    }

    /**
     * Each filter entry carries the keys property, operator and value.
     */
    private static Map<String, Object> buildFilter(String column, String operator, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put("property", column);
        map.put("operator", operator);
        map.put("value", value);
        return map;
    }

}
