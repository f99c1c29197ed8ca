/*
 * Wraps the per-call ServiceContext from ServiceContext.getContext() in static helpers for plain
 * key values, the request id and a TransactionVo. The TransactionVo is held either as an object or
 * as a JSON string. The two TransactionVo helpers take a pair of keys, one for the deserialized
 * object and one for its JSON form.
 */
package com.brasanor.cube.component.track.client.utils;

import com.alibaba.fastjson.JSON;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.component.track.client.vo.TransactionVo;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ServerContextUtils {

    public static void set(String key, Object value) {
        ServiceContext.getContext().set(key, value);
    }

    public static void remove(String key) {
        ServiceContext.getContext().remove(key);
    }

    public static Object get(String key) {
        return ServiceContext.getContext().get(key);
    }

    public static String getReqId() {
        return ServiceContext.getContext().getRequestId();
    }

    public static void setReqId(String reqId) {
        // The id is written as the attachment yes.req.requestId, while getReqId reads
        // ServiceContext.getRequestId().
        ServiceContext.getContext().setAttachment("yes.req.requestId", reqId);
    }

    public static void removeReqId() {
        ServiceContext.getContext().removeAttachment("yes.req.requestId");
    }

    public static Map<String, Object> getKeys() {
        return ServiceContext.getContext().getKeys();
    }

    /**
     * 加载上下文中追踪对象
     *
     * @return
     */
    public static TransactionVo loadTransactionVoByContext(String contextName, String contextJsonName) {
        // The cast throws ClassCastException if the value under contextName is not a
        // TransactionVo, and the JSON key must likewise hold a String.
        TransactionVo transactionVo = (TransactionVo) get(contextName);
        if (transactionVo == null) {
            String transactionJson = (String) get(contextJsonName);
            if (StringUtils.isNotBlank(transactionJson)) {
                // The parsed object is stored under contextName so later loads skip parsing. A
                // missing or blank JSON string leaves the context unchanged, and null is returned.
                transactionVo = JSON.parseObject(transactionJson, TransactionVo.class);
                set(contextName, transactionVo);
            }
        }
        return transactionVo;
    }

    /**
     * 检查上下文中是否不存在追踪对象
     *
     * @param contextName
     * @param contextJsonName
     * @return
     */
    public static boolean checkNoTransactionVoByContext(String contextName, String contextJsonName) {
        TransactionVo transactionVo = (TransactionVo) get(contextName);
        String transactionJson = (String) get(contextJsonName);
        // The JSON is only tested for blankness, not parsed, so a non-blank string counts as
        // present even if it would not deserialize.
        return transactionVo == null && StringUtils.isBlank(transactionJson);
    }
}
