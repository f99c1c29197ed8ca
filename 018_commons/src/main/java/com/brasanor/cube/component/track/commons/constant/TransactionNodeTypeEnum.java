/*
 * Node types of a tracked transaction, each with a numeric code and a description; forCode turns a
 * stored code back into its constant through a map built once when the enum loads.
 */
package com.brasanor.cube.component.track.commons.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 *<p>
 * 事务节点类型枚举（1：N_GATE、2：N_POINT）
 * </p>
 *
 */
public enum TransactionNodeTypeEnum {
    /**
     * 网关节点：事务的入口
     * */
    N_GATE (1,"网关节点" ),
    /**
     * 普通节点
     * */
    N_POINT (2,"普通节点" ),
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
    public static final Map<Integer, TransactionNodeTypeEnum> CODE_LOOKUP =
           Arrays.stream(TransactionNodeTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));

    TransactionNodeTypeEnum (int code, String desc){
        this.code=code;
        this.desc=desc;
    }

    /**
     * 获取类型
     * */
    public static TransactionNodeTypeEnum forCode(int code){
        // A code with no constant, such as 3, finds no entry in the map and gives null, so callers
        // must check the result.
        return CODE_LOOKUP.get(code);
    }

    public int getCode() {
        return code;
    }
}
