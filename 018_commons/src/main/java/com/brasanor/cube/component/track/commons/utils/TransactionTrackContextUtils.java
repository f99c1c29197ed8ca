package com.brasanor.cube.component.track.commons.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事务追踪全局上下文存储数据工具类
 */
public class TransactionTrackContextUtils {
    /**
     * 保存请求参数值
     * @param key key
     * @param value 值
     * @return boolean
     */
    public static boolean setTrackLogRequestData(String key,Object value){
        // The map is created lazily on first write and stored in the context; later writes change
        // the same map in place, with no second set call.
        Map<String, Object> tempMap = getTrackLogRequestDataMap();
        if (tempMap == null){
            tempMap = new HashMap<>();
            ServerContextUtils.set("transaction.track.biz.param", tempMap);
        }
        // A HashMap, so a null key or value is kept, and a repeated key overwrites the earlier
        // value.
        tempMap.put(key, value);
        // Always returns true; failures can only surface as exceptions.
        return true;
    }

    /**
     * 获得保存请求参数key对应的值
     * @param key key
     * @return Object
     */
    public static Object getTrackLogRequestData(String key){
        // Returns null both when the map is missing and when the key is absent or mapped to null.
        Object obj = null;
        Map<String, Object> tempMap = getTrackLogRequestDataMap();
        if(tempMap != null){
            obj = tempMap.get(key);
        }
        return obj;
    }

    /**
     * 加入保存返回值数据
     * @param key key
     * @param value value
     * @return boolean
     */
    public static boolean setTrackLogResultData(String key,Object value){
        // Same lazy-create pattern as the request map, stored under its own context key.
        Map<String, Object> tempMap = getTrackLogResultDataMap();
        if (tempMap == null){
            tempMap = new HashMap<>();
            ServerContextUtils.set("transaction.track.biz.result", tempMap);
        }
        tempMap.put(key, value);
        return true;
    }

    /**
     * 获得保存返回值数据key对应的值
     * @param key key
     * @return Object
     */
    public static Object getTrackLogResultData(String key){
        Object obj = null;
        Map<String, Object> tempMap = getTrackLogResultDataMap();
        if(tempMap != null){
            obj = tempMap.get(key);
        }
        return obj;
    }

    /**
     * 获得保存的请求参数map对象
     * @return Map<String, Object>
     */
    public static Map<String, Object> getTrackLogRequestDataMap(){
        // Unchecked cast: anything else stored under this key fails here or at first use.
        return (Map<String, Object>)ServerContextUtils.get("transaction.track.biz.param");
    }

    /**
     * 获得保存数据map
     * @param contextKey contextKey
     * @return Map<String, Object>
     */
    public static Map<String, Object> getTrackLogDataMap(String contextKey){
        // Any context key can be read as a map here; the caller must know it holds one.
        return (Map<String, Object>)ServerContextUtils.get(contextKey);
    }

    /**
     * 获得保存的返回参数map对象
     * @return Map<String, Object>
     */
    public static Map<String, Object> getTrackLogResultDataMap(){
        return (Map<String, Object>)ServerContextUtils.get("transaction.track.biz.result");
    }


}
