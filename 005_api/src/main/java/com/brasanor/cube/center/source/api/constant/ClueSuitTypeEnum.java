/*
 * Lists the dimensions a clue can be matched against: channel, order type, customer, warehouse,
 * shop, sales organization, channel warehouse and supply warehouse. Each constant pairs a code
 * with a Chinese description, and static maps built from values() resolve codes.
 */
package com.brasanor.cube.center.source.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum ClueSuitTypeEnum {
    /**
     * 适用渠道
     */
    HIT_CHANNEL("HIT_CHANNEL","适用渠道"),
    /**
     * 适用单据类型
     */
    HIT_ORDER_TYPE("HIT_ORDER_TYPE","适用单据类型"),
    /**
     * 适用客户
     */
    HIT_CUSTOMER("HIT_CUSTOMER","适用客户"),
    /**
     * 适用仓库
     */
    HIT_WAREHOUSE("HIT_WAREHOUSE","适用仓库"),
    /**
     * 适用店铺
     */
    HIT_SHOP("HIT_SHOP","适用店铺"),
    /**
     * 适用销售组织
     */
    HIT_ORGANIZATION("HIT_ORGANIZATION","适用销售组织"),
    /**
     * 适用渠道仓
     */
    HIT_CHANNEL_WAREHOUSE("HIT_CHANNEL_WAREHOUSE","适用渠道仓"),
    /**
     * 适用供货仓
     */
    HIT_VIRTUAL_WAREHOUSE("HIT_VIRTUAL_WAREHOUSE","适用供货仓")
     ;
    public final String code;

    public final String desc;


    ClueSuitTypeEnum(String code ,String desc) {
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
     * Built after the constants, because static fields initialize in textual order and enum
     * constants come first, so values() is already filled. A duplicate code would make toMap throw
     * during initialization.
     */
    public static final Map<String, ClueSuitTypeEnum> CODE_LOOKUP = Arrays.stream(ClueSuitTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
            thisEnum -> thisEnum));

    /**
     * Gives null for any code outside the eight constants, including null.
     */
    public static ClueSuitTypeEnum forCode(final String code)
    {
        return CODE_LOOKUP.get(code);
    }

    public static final Map<String, String> CODE_DESC_MAP = Arrays.stream(ClueSuitTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
        thisEnum -> thisEnum.desc));

    /**
     * The instance method ignores its receiver and returns the shared code-to-description map.
     */
    public Map<String, String> getCodeAndDesc() {
        return CODE_DESC_MAP;
    }
}
