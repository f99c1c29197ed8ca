/*
 * Numbers the ways a transaction is controlled: 1 for no constraint, 2 by transaction code and 3
 * by transaction group. The int controlType of TransactionAction defaults to 1, which forCode maps
 * to T_OPEN.
 */
package com.brasanor.cube.component.track.commons.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 *<p>
 * 事务控制类型
 * </p>
 *
 */
public enum TransactionControlTypeEnum {

    /**
     *  开放控制不进行约束
     * */
    T_OPEN (1,"开放控制不约束" ),
    /**
     * 事务编码控制
     * */
    T_CODE (2,"事务编码控制" ),
    /**
     * 事务组控制
     * */
    T_GROUP (3,"事务组控制" ),
    /**
     * Codes must differ, because a repeated code makes Collectors.toMap throw during class
     * initialisation.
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
    public static final Map<Integer, TransactionControlTypeEnum> CODE_LOOKUP =
           Arrays.stream(TransactionControlTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));
    /**
     * 描述数据
     * */
    public static final Map<Integer, String> CODE_DESC_MAP =
           Arrays.stream(TransactionControlTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum.desc));
    /**
     * 构造函数
     * */
    TransactionControlTypeEnum (int code, String desc){
        this.code=code;
        this.desc=desc;
    }

    /**
     * 获取类型
     * */
    public static TransactionControlTypeEnum forCode(int code){
        // Returns null for any code outside 1 to 3.
        return CODE_LOOKUP.get(code);
    }

    /**
     * Returns the shared static map, which is identical for every constant.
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
