/*
 * Flattens a list of identification business objects into one string-keyed map for an Aviator
 * parameter. identificationConvert records each object's code under a shared key, then reads every
 * field by reflection and passes it to putValueIntoParamMap. That method picks the property name
 * and reshapes the value by field type, then finalPutValueIntoParamMap builds the key as
 * objectCode$property. When two objects produce the same key, the values are joined with commas
 * instead of being overwritten.
 */
package com.brasanor.cube.identity;

import com.alibaba.fastjson.JSONArray;
import com.brasanor.cube.identity.annotations.PropertyMapping;
import com.brasanor.cube.utils.ClassUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 标识对象转Aviator param
 *
 */
@Deprecated
public class AviatorParamParseUtils {

    private static final Logger logger = LoggerFactory.getLogger(AviatorParamParseUtils.class);
    /**
     * Joins the two parts with a dollar sign, so codes A and b give A$b.
     */
    public static String getPropertyKey(String BizObjCode, String BizObjPropertyCode) {
        return BizObjCode + "$" + BizObjPropertyCode;
    }

    /**
     * 放入最终的参数键值对
     * 业务对象$属性
     *
     * @param BizObjCode
     * @param BizObjPropertyCode
     * @param value
     * @param paramMap
     */
    public static void finalPutValueIntoParamMap(String BizObjCode, String BizObjPropertyCode, Object value, Map<String, Object> paramMap){
        String key = getPropertyKey(BizObjCode, BizObjPropertyCode);

        // A duplicate key merges by string concatenation, so an existing 5 and a new 7 become the
        // String "5,7" and the value's original type is lost.
        if(paramMap.containsKey(key)) {
            paramMap.put(key, paramMap.get(key) + "," + value);
        }else{
            // A JSONArray stored first is kept as its JSON text rather than as the array object.
            if (value instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) value;
                paramMap.put(key, jsonArray.toString());
            } else {
                paramMap.put(key, value);
            }
        }
    }


    /**
     * 根据字段的类型、注解的设置放入最终的参数键值对
     *
     * @param BizObjCode
     * @param field
     * @param value
     * @param paramMap
     */

    public static void putValueIntoParamMap(String BizObjCode,Field field,Object value, Map<String, Object> paramMap) {
        // A null field value is skipped, so no key is created for it.
        if(null==value){
            return;
        }
        String finalPropertyKey;
        PropertyMapping propertyMapping = field.getAnnotation(PropertyMapping.class);
        // A PropertyMapping value replaces the field name as the property part of the key. Map
        // fields use neither and take each entry's key instead.
        if(null !=propertyMapping){
            finalPropertyKey = propertyMapping.value();
        }else{
            finalPropertyKey= field.getName();
        }
        Class<?> clz = field.getType();

        //List、JSONArray
        if (Collection.class.isAssignableFrom(clz)||JSONArray.class.isAssignableFrom(clz)) {
            finalPutValueIntoParamMap(BizObjCode,finalPropertyKey, value.toString(), paramMap);

        }
        // Map:遍历放入
        else if (Map.class.isAssignableFrom(clz)) {
            // Each map entry becomes its own key, objectCode$entryKey, and its value goes through
            // the same merge rules.
            Map<Object, Object> map = (Map) value;
            for (Map.Entry<Object, Object> entry : map.entrySet()) {
                finalPutValueIntoParamMap(BizObjCode,String.valueOf(entry.getKey()), entry.getValue(), paramMap);
            }
        }
        //Date
        else if (Date.class.isAssignableFrom(clz)) {
            finalPutValueIntoParamMap(BizObjCode,finalPropertyKey,value, paramMap);
        }
        // 数组，拼成逗号分隔的长字符串
        else if(clz.isArray()){
            // Elements are read through reflection so primitive arrays such as int[] work too.
            int length = Array.getLength(value);

            // Each element is followed by a comma, so {1,2} yields "1,2," and an empty array
            // yields empty text. The StringBuilder itself is stored unless a merge turns it into a
            // string.
            StringBuilder valueChain = new StringBuilder();
            for (int i = 0; i < length; i++){
                valueChain.append(Array.get(value, i)).append(",");
            }
            finalPutValueIntoParamMap(BizObjCode,finalPropertyKey,valueChain, paramMap);
        }
        // 枚举
        else if (Enum.class.isAssignableFrom(clz)) {
            finalPutValueIntoParamMap(BizObjCode,finalPropertyKey, value, paramMap);
        }
        //其他类型直接放入
        else {
            finalPutValueIntoParamMap(BizObjCode,finalPropertyKey, value, paramMap);
        }
    }
    /***
     * 标识对象转Aviator param
     *
     * @param identificationObjects
     * @return
     */
    public static AviatorParam identificationConvert(List<IIdentificationBizObject> identificationObjects) {

        AviatorParam aviatorParam = new AviatorParam();

        //业务对象
        final String BIZ_OBJ_KEY = "业务对象";
        Map<String, Object> paramMap = new HashMap<String, Object>();

        // The codes accumulate under the 业务对象 key as comma-joined text, so objects A then B give
        // "A,B".
        for (IIdentificationBizObject identificationObject : identificationObjects) {
            //设置业务对象code
            if (paramMap.containsKey(BIZ_OBJ_KEY)) {
                paramMap.put(BIZ_OBJ_KEY, paramMap.get(BIZ_OBJ_KEY) + "," + identificationObject.getCode());
            } else {
                paramMap.put(BIZ_OBJ_KEY, identificationObject.getCode());
            }

            //设置业务对象参数
            java.lang.reflect.Field[] fields = ClassUtils.getAllFields(identificationObject.getClass());

            // Each object's code has its dots replaced with underscores before it prefixes the
            // field keys, so a.b becomes a_b.
            for (Field field : fields) {
                try {
                    // Access is opened only for the read and then closed again. If the read
                    // throws, the reset is skipped and a warning is logged.
                    field.setAccessible(true);
                    //根据字段类型放入最终的参数键值对
                    putValueIntoParamMap(ExpressionConstants.convert(identificationObject.getCode()),field,field.get(identificationObject),paramMap);
                    field.setAccessible(false);
                } catch (IllegalAccessException e) {
                    logger.warn("识别对象反射取值和field名称异常:",e);
                }
            }
        }
        aviatorParam.setParamMap(paramMap);
        return aviatorParam;


    }


}
