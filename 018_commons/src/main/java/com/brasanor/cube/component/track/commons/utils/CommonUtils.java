/*
 * Unwraps RestResponse results and rebuilds a reflective method's argument array from JSON. A
 * response counts as successful only when its result code equals "0", ignoring case. checkResponse
 * throws BizException on a null or failed response, while isSuccess just returns false.
 * resetParamByJson pairs each JSON array element with the method's generic parameter type by
 * position.
 */
package com.brasanor.cube.component.track.commons.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.lang.BusinessRuntimeException;
import com.brasanor.rest.RestResponse;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

/**
 * 常用工具类
 *
 */
public class CommonUtils {

    /**
     * On success this returns the payload directly; on failure the BizException carries the
     * response's own result message, so callers need no separate success check.
     */
    public static <T> T checkResponse(RestResponse<T> response) {
        if (response == null) {
            throw new BizException("系统异常：接口返回空");
        }

        if ("0".equalsIgnoreCase(response.getResultCode())) {
            return response.getData();
        } else {
            throw new BizException(response.getResultMsg());
        }
    }

    public static boolean isSuccess(RestResponse response) {
        if (response == null) {
            return false;
        }

        return "0".equalsIgnoreCase(response.getResultCode());
    }

    /**
     * 把json数据的各节点值转换Method入参类型的参数
     *
     * @param jsonData   json数据
     * @param pointTrack 接口埋点方法
     * @return 返回函数入参数组
     */
    public static Object[] resetParamByJson(String jsonData, Method pointTrack) {
        List<Object> params = new ArrayList<>();
        Type[] paramTypes = pointTrack.getGenericParameterTypes();
        // A method with no parameters yields null rather than an empty array, and the JSON is
        // never parsed.
        if (paramTypes.length < 1) {
            return null;
        }
        JSONArray objects = JSONObject.parseArray(jsonData);
        // Counts must match exactly: for example, a two-parameter method given a three-element
        // array throws here.
        if (paramTypes.length != objects.size()) {
            throw new BusinessRuntimeException("paramTypes和objects数量不一致");
        }
        // JSON objects and arrays go through toJavaObject with the generic type, so a List<Foo>
        // parameter keeps its element type. Scalars go through TypeUtils.cast with the global
        // ParserConfig. Results keep index order because forEach on this sequential stream runs in
        // order.
        IntStream.range(0, paramTypes.length).forEach(index -> {
            Object param = objects.get(index);
            if (param instanceof JSONObject) {
                params.add(((JSONObject) param).toJavaObject(paramTypes[index]));
            } else if (param instanceof JSONArray) {
                params.add(((JSONArray) param).toJavaObject(paramTypes[index]));
            } else {
                params.add(TypeUtils.cast(param, paramTypes[index], ParserConfig.getGlobalInstance()));
            }
        });
        return params.toArray();
    }
}
