/*
 * Numbers the states of a whole transaction with the same codes as the node states: 1 accepted, 2
 * error, 3 failure and 4 success. A static map built when the class loads lets forCode turn a
 * stored integer back into its constant.
 */
package com.brasanor.cube.component.track.commons.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 *<p>
 * 事务状态枚举
 * </p>
 *
 */
public enum TransactionStatusEnum {

    /**
     * 事务开始
     * */
    T_ACCEPT (1,"事务开启" ),
    /**
     *
     * 异常
     * */
    T_ERROR (2,"事务异常" ),
    /**
     * 事务失败
     * */
    T_FAIL (3,"事务失败" ),
    /**
     * 事务成功
     * */
    T_SUCCESS (4,"事务成功" ),
    /**
     * A duplicate code would make Collectors.toMap throw and stop the enum from loading.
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
    public static final Map<Integer, TransactionStatusEnum> CODE_LOOKUP =
           Arrays.stream(TransactionStatusEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));
    /**
     * 描述数据
     * */
    public static final Map<Integer, String> CODE_DESC_MAP =
           Arrays.stream(TransactionStatusEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum.desc));
    /**
     * 构造函数
     * */
    TransactionStatusEnum (int code, String desc){
        this.code=code;
        this.desc=desc;
    }

    /**
     * 获取类型
     * */
    public static TransactionStatusEnum forCode(int code){
        // Unknown codes give null, for example forCode(0).
        return CODE_LOOKUP.get(code);
    }

    /**
     * Returns the shared static map rather than a copy.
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
