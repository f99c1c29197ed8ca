/*
 * Static wrappers over the current ServiceContext handle keyed attributes, the request id and a
 * transaction object. loadTransactionVoByContext first reads a TransactionVo stored under one key.
 * If none is found, it parses a JSON string kept under a second key and caches the parsed object
 * under the first key. checkNoTransactionVoByContext reads the same two keys without parsing or
 * caching anything.
 */
package com.brasanor.cube.component.track.commons.utils;

import com.alibaba.fastjson.JSON;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 上下文服务类
 *
 */
public class ServerContextUtils {

    /**
     * 上下文配置属性值，通过键值方式
     * @param key 键
     * @param value 值
     */
    public static void set(String key,Object value){
        // Every method here looks up ServiceContext.getContext() at call time, so values belong to
        // whatever context that returns for the current call.
        ServiceContext.getContext().set(key,value);
    }

    /**
     * 删除上下文配置属性值
     * @param key 键
     */
    public static void remove(String key){
        ServiceContext.getContext().remove(key);
    }

    /**
     * 上下文获取属性值，通过键值方式
     * @param key 键
     * @return 属性值
     */
    public static Object get(String key){
        return ServiceContext.getContext().get(key);
    }

    /**
     * 获取请求标识id
     * @return 返回请求标识id
    */
    public static String getReqId(){
        return ServiceContext.getContext().getRequestId();
    }

    /**
     * 设置请求标识id
     * @param reqId 请求标识id
     */
    public static void setReqId(String reqId){
        // The id is stored as an attachment under "yes.req.requestId", not through set();
        // removeReqId deletes that same attachment name.
        ServiceContext.getContext().setAttachment("yes.req.requestId", reqId);
    }

    /**
     * 删除请求标识id
     */
    public static void removeReqId(){
        ServiceContext.getContext().removeAttachment("yes.req.requestId");
    }

    /**
     * 获取所有上下文参数
    */
    public static Map<String, Object> getKeys(){
        return ServiceContext.getContext().getKeys();
    }

    /**
     * 先从系统上下文中获取，如果没有会从业务上下文中获取
     * @param contextName 系统上下文中key
     * @param contextJsonName 业务上下文中key
     * @return TransactionVo
     */
    public static TransactionVo loadTransactionVoByContext(String contextName, String contextJsonName){
        // The value under contextName must be a TransactionVo or null; any other type throws
        // ClassCastException here, as does a non-String under contextJsonName.
        TransactionVo transactionVo = (TransactionVo)get(contextName);
        if(transactionVo == null){
            String transactionJson = (String)get(contextJsonName);
            // Missing or blank JSON leaves the result null and caches nothing.
            if(StringUtils.isNotBlank(transactionJson)){
                // The parsed object is written back under contextName, so later calls skip
                // parsing.
                transactionVo = (TransactionVo) JSON.parseObject(transactionJson, TransactionVo.class);
                set(contextName, transactionVo);//业务上下文转换到系统上下文中
            }
        }
        return transactionVo;
    }

    /**
     *检查系统上下文和业务上下文中是否都不存在事务信息
     * @param contextName 系统上下文中key
     * @param contextJsonName 业务上下文中key
     * @return 都不存在时返回true
     */
    public static boolean checkNoTransactionVoByContext(String contextName, String contextJsonName){
        TransactionVo transactionVo = (TransactionVo)get(contextName);
        String transactionJson = (String)get(contextJsonName);
        // Blank JSON counts as absent here, the same test the load method uses, so a true result
        // means loading would return null.
        return transactionVo == null && StringUtils.isBlank(transactionJson);
    }
}
