/*
 * Defines the lifecycle states of a source order, each with a code equal to its constant name. It
 * also offers a code-to-constant lookup built once at class initialisation.
 */
package com.brasanor.cube.center.source.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 寻源单状态，编码与常量名相同
 */
public enum SourceStatusEnum {
    /**
     * 待寻源
     */
    WAIT_SOURCE("WAIT_SOURCE", "待寻源"),
    /**
     * 寻源中
     */
    SOURCING("SOURCING", "寻源中"),
    /**
     * 寻源成功
     */
    SOURCE_SUCCESS("SOURCE_SUCCESS", "寻源成功"),
    /**
     * 寻源失败
     */
    SOURCE_FAIL("SOURCE_FAIL", "寻源失败"),
    /**
     * 已取消
     */
    CANCEL("CANCEL", "已取消"),
    /**
     * 已作废
     */
    ABOLISH("ABOLISH", "已作废")
    ;
    public final String code;

    public final String desc;

    SourceStatusEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Built from values() after all constants exist. Collectors.toMap throws IllegalStateException
     * on a duplicate key, so each code must stay unique.
     */
    public static final Map<String, SourceStatusEnum> CODE_LOOKUP = Arrays.stream(SourceStatusEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
            thisEnum -> thisEnum));

    /**
     * Returns null when the code matches no constant.
     */
    public static SourceStatusEnum forCode(final String code) {
        // Example: forCode("SOURCING") returns SOURCING, but forCode("sourcing") returns null
        // because matching is case-sensitive.
        return CODE_LOOKUP.get(code);
    }
}
