/*
 * Contract for turning parts of a fastjson object into beans of type T and attaching them to a
 * parent BundleDescRespDto. Implementers write process, and the default helpers do the conversion.
 */
package com.brasanor.cube.starter.bundle.service;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;

import java.util.List;
import java.util.stream.Collectors;

public interface IJsonConvert2Bean<T> {

    void process(BundleDescRespDto parent, JSONObject jsonObject);

    default T convert(JSONObject jsonObject, Class<T> clz) {
        return jsonObject.toJavaObject(clz);
    }

    default void append(String key, JSONObject jsonObject, List<T> list, Class<T> clz) {
        JSONArray jsonArray = jsonObject.getJSONArray(key);
        if (jsonArray == null) {
            return;
        }
        // Elements that are null or not JSON objects, such as plain strings or numbers, are
        // skipped silently, and a missing key leaves the list unchanged.
        list.addAll(jsonArray.stream().filter(object -> object != null && object instanceof JSONObject).map(object -> {
            JSONObject tmpJsonObject = (JSONObject) object;
            T tmpObject = convert(tmpJsonObject, clz);
            return tmpObject;
        }).collect(Collectors.toList()));
    }
}
