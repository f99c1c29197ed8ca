/*
 * Holds seven asynchronous executor method kinds, each with an integer code and a Chinese
 * description. Two static maps are built from values(): one maps each code to its constant, which
 * forCode reads, and one maps each code to its description. getCodeAndDesc returns that same
 * shared code-to-description map whichever constant it is called on.
 */
package com.brasanor.cube.component.track.client.executor.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 异步执行器方法类型
 */

public enum FeatureExecutorMethodType {

    /**
     * 事务保存
     */
    TT_SAVE_API(1, "事务保存"),
    /**
     * 事务变更
     */
    TT_MODIFY_API(2, "事务变更"),
    /**
     * 事务节点保存
     */
    TN_SAVE_API(3, "事务节点保存"),
    /**
     * 事务节点变更
     */
    TN_MODIFY_API(4, "事务节点变更"),
    /**
     * 事务节点调用记录保存
     */
    TNR_SAVE_API(5, "事务节点调用记录保存"),
    /**
     * 事务节点调用记录变更
     */
    TNR_MODIFY_API(6, "事务节点调用记录变更"),
    /**
     * zipkin数据同步
     */
    ZIPKIN_POST_API(7, "zipkin数据同步"),
    ;

    /**
     * Collectors.toMap throws IllegalStateException on a duplicate key, so two constants sharing a
     * code would fail class initialization; the codes 1 to 7 are distinct.
     */
    public static final Map<Integer, FeatureExecutorMethodType> CODE_LOOKUP = Arrays.stream(FeatureExecutorMethodType.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));

    public static final Map<Integer, String> CODE_DESC_MAP = Arrays.stream(FeatureExecutorMethodType.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum.desc));

    FeatureExecutorMethodType(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Returns null for a code that has no constant, e.g. forCode(8).
     */
    public static FeatureExecutorMethodType forCode(int code) {
        return CODE_LOOKUP.get(code);
    }

    public Map<Integer, String> getCodeAndDesc() {
        return CODE_DESC_MAP;
    }

    public final int code;

    public final String desc;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
