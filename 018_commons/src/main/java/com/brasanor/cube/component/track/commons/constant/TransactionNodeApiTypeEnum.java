/*
 * Numbers the channel through which a transaction node is called, from 1 for REST to 6 for Redis.
 * TransactionNodeAction stores the constant itself, with REST as its default, while forCode serves
 * callers that hold only the stored integer.
 */
package com.brasanor.cube.component.track.commons.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 *<p>
 * 事务节点api类型
 * </p>
 *
 */
public enum TransactionNodeApiTypeEnum {
    /**
     * rest调用
     * */
    REST (1,"rest调用" ),
    /**
     * mq队列
     * */
    MQ (2,"mq队列" ),
    /**
     * 定时任务
     * */
    SCHEDULE (3,"定时任务" ),
    /**
     * http/https请求
     * */
    HTTP (4,"http/https请求" ),
    /**
     * sql 执行
     * */
    SQL (5,"sql执行" ),
    /**
     * redis调用请求
     * */
    REDIS (6,"redis调用" ),
    /**
     * A new channel needs a new, unused code; a duplicate makes Collectors.toMap throw and the
     * enum fail to initialise.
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
    public static final Map<Integer, TransactionNodeApiTypeEnum> CODE_LOOKUP =
           Arrays.stream(TransactionNodeApiTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));
    /**
     * 描述数据
     * */
    public static final Map<Integer, String> CODE_DESC_MAP =
           Arrays.stream(TransactionNodeApiTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum.desc));
    /**
     * 构造函数
     * */
    TransactionNodeApiTypeEnum (int code, String desc){
        this.code=code;
        this.desc=desc;
    }

    /**
     * 获取类型
     * */
    public static TransactionNodeApiTypeEnum forCode(int code){
        // Returns null for any code outside 1 to 6, for example 0.
        return CODE_LOOKUP.get(code);
    }

    /**
     * Returns the shared static code-to-description map, the same object whichever constant it is
     * called on.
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
