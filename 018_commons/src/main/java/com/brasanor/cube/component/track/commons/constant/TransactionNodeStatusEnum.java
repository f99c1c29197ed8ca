/*
 * Numbers the states a transaction node can record: 1 when it is accepted, 2 on error, 3 on
 * failure and 4 on success. Codes are resolved back to constants through a map that is built from
 * values() when the class loads.
 */
package com.brasanor.cube.component.track.commons.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 *<p>
 * 事务节点状态枚举
 * </p>
 *
 */
public enum TransactionNodeStatusEnum {
    /**
     * 事务节点开始
     * */
    N_ACCEPT (1,"事务节点开启" ),
    /**
     *
     * 异常
     * */
    N_ERROR (2,"事务节点异常" ),
    /**
     * 事务节点失败
     * */
    N_FAIL (3,"事务节点失败" ),
    /**
     * 事务节点成功
     * */
    N_SUCCESS (4,"事务节点成功" ),
    /**
     * Codes must stay unique, since Collectors.toMap rejects repeated keys with
     * IllegalStateException at class load.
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
    public static final Map<Integer, TransactionNodeStatusEnum> CODE_LOOKUP =
           Arrays.stream(TransactionNodeStatusEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));
    /**
     * 描述数据
     * */
    public static final Map<Integer, String> CODE_DESC_MAP =
           Arrays.stream(TransactionNodeStatusEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum.desc));
    /**
     * 构造函数
     * */
    TransactionNodeStatusEnum (int code, String desc){
        this.code=code;
        this.desc=desc;
    }

    /**
     * 获取类型
     * */
    public static TransactionNodeStatusEnum forCode(int code){
        // Returns null for unknown codes, such as 5.
        return CODE_LOOKUP.get(code);
    }

    public Map<Integer, String> getCodeAndDesc() {
        return CODE_DESC_MAP;
    }

    /**
     * This is the int that forCode accepts, so forCode(N_FAIL.getCode()) gives back N_FAIL.
     */
    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
