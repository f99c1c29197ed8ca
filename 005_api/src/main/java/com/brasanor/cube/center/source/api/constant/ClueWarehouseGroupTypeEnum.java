/*
 * Names five warehouse group kinds, namely target, old batch, total, the all-warehouse group coded
 * OTHER, and target same-physical, each with a code and Chinese description. Static maps resolve
 * codes to constants and descriptions.
 */
package com.brasanor.cube.center.source.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum ClueWarehouseGroupTypeEnum {
    /**
     * 目标仓
     */
    TARGET("TARGET","目标仓"),
    /**
     * 旧批次仓
     */
    OLD_BATCH("OLD_BATCH","旧批次仓"),
    /**
     * 总仓
     */
    TOTAL("TOTAL","总仓"),
    /**
     * 全仓
     */
    OTHER("OTHER","全仓"),
    /**
     * 目标物理仓
     */
    TARGET_SAME_PHYSICS("TARGET_SAME_PHYSICS","目标物理仓")
     ;
    public final String code;

    public final String desc;


    ClueWarehouseGroupTypeEnum(String code ,String desc) {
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
     * Keys are the codes, so "OTHER" maps to the constant described as all warehouses.
     */
    public static final Map<String, ClueWarehouseGroupTypeEnum> CODE_LOOKUP = Arrays.stream(ClueWarehouseGroupTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
            thisEnum -> thisEnum));

    /**
     * Returns null for an unknown or null code.
     */
    public static ClueWarehouseGroupTypeEnum forCode(final String code)
    {
        return CODE_LOOKUP.get(code);
    }

    public static final Map<String, String> CODE_DESC_MAP = Arrays.stream(ClueWarehouseGroupTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
        thisEnum -> thisEnum.desc));

    /**
     * Same shared map for any constant it is called on.
     */
    public Map<String, String> getCodeAndDesc() {
        return CODE_DESC_MAP;
    }
}
