/*
 * Numbers seven callback operations from 1 to 7: save and modify for transactions, for nodes and
 * for node call records, plus a zipkin data sync. forCode turns a received number back into its
 * constant through a map that is built once when the class loads.
 */
package com.brasanor.cube.component.track.commons.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * <p>
 *     回调方法常量
 * </p>
 *
 */
public enum CollectExecutorMethodType {

    /**
     * 事务 api
     * */
    TT_SAVE_API (1,"事务注册" ),
    /**
     * 事务 api
     * */
    TT_MODIFY_API (2,"事务变更" ),
    /**
     * 事务 节点 api
     * */
    TN_SAVE_API (3,"事务节点注册"),
    /**
     * 事务 节点 api
     * */
    TN_MODIFY_API (4,"事务节点变更" ),
    /**
     * 事务 节点请求记录 api
     * */
    TNR_SAVE_API (5,"事务节点调用记录保存" ),
    /**
     * 事务 节点请求记录 api
     * */
    TNR_MODIFY_API (6,"事务节点调用记录变更" ),
    /**
     * zipkin数据 api
     * */
    ZIPKIN_POST_API (7,"zipkin数据同步" ),
    /**
     * Each code must be unique, since Collectors.toMap throws IllegalStateException on a repeated
     * key and the enum would then fail to load.
     */
    ;
    /**
     * 编码
     * */
    public final int code;

    /**
     * name
     * */
    public final String desc;

    /**
     * 加载map对象
     */
    public static final Map<Integer, CollectExecutorMethodType> CODE_LOOKUP =
            Arrays.stream(CollectExecutorMethodType.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));

    /**
     * 描述数据
     * */
    public static final Map<Integer, String> CODE_DESC_MAP =
            Arrays.stream(CollectExecutorMethodType.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum.desc));

    /**
     * 构造函数
     * */
    CollectExecutorMethodType (int code, String desc){
        this.code=code;
        this.desc=desc;
    }

    /**
     * 获取类型
     * */
    public static CollectExecutorMethodType forCode(int code){
        // An unknown code, such as 8, yields null rather than an exception.
        return CODE_LOOKUP.get(code);
    }

    /**
     * Returns the one static code-to-description map, not a copy, so every constant gives the same
     * object.
     */
    public Map<Integer, String> getCodeAndDesc() {
        return CODE_DESC_MAP;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
