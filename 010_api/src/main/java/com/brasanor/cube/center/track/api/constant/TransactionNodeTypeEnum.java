package com.brasanor.cube.center.track.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 事务节点类型（1：N_GATE、2：N_POINT）
 */
public enum TransactionNodeTypeEnum {

    N_GATE(1, "网关节点"),
    N_POINT(2, "普通节点"),
    ;

    public final int code;
    public final String desc;

    TransactionNodeTypeEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static final Map<Integer, TransactionNodeTypeEnum> CODE_LOOKUP = Arrays.stream(TransactionNodeTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code, thisEnum -> thisEnum));

    public static TransactionNodeTypeEnum forCode(int code) {
        return CODE_LOOKUP.get(code);
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
