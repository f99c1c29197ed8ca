/*
 * Names the two clue kinds, warehouse sourcing and store requisition sourcing, each with a code
 * and a Chinese description, plus static maps that look up a constant or description by code.
 */
package com.brasanor.cube.center.source.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum ClueTypeEnum {
    /**
     * 仓库寻源
     */
    WAREHOUSE("WAREHOUSE","仓库寻源"),
    /**
     * 门店要货寻源
     */
    REQUISITION("REQUISITION","门店要货寻源")
     ;
    public final String code;

    public final String desc;


    ClueTypeEnum(String code ,String desc) {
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
     * Keyed by code, which matches each constant's name, so forCode("WAREHOUSE") returns
     * WAREHOUSE.
     */
    public static final Map<String, ClueTypeEnum> CODE_LOOKUP = Arrays.stream(ClueTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
            thisEnum -> thisEnum));

    /**
     * An unmatched or null code yields null, so callers must check the result.
     */
    public static ClueTypeEnum forCode(final String code)
    {
        return CODE_LOOKUP.get(code);
    }

    public static final Map<String, String> CODE_DESC_MAP = Arrays.stream(ClueTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
        thisEnum -> thisEnum.desc));

    public Map<String, String> getCodeAndDesc() {
        return CODE_DESC_MAP;
    }
}
