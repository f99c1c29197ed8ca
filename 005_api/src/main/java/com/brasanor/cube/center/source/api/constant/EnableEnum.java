/*
 * Represents an enabled or disabled state as a code and Chinese description, with static maps that
 * convert a stored code back to a constant or description.
 */
package com.brasanor.cube.center.source.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum EnableEnum {
    /**
     * 启用
     */
    ENABLE("ENABLE","启用"),
    /**
     * 禁用
     */
    DISABLE("DISABLE","禁用")
     ;
    public final String code;

    public final String desc;


    EnableEnum(String code ,String desc) {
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
     * toMap throws on duplicate codes, so class initialization fails if two constants share one.
     */
    public static final Map<String, EnableEnum> CODE_LOOKUP = Arrays.stream(EnableEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
            thisEnum -> thisEnum));

    /**
     * Anything but "ENABLE" or "DISABLE", including null or lowercase, returns null.
     */
    public static EnableEnum forCode(final String code)
    {
        return CODE_LOOKUP.get(code);
    }

    public static final Map<String, String> CODE_DESC_MAP = Arrays.stream(EnableEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
        thisEnum -> thisEnum.desc));

    public Map<String, String> getCodeAndDesc() {
        return CODE_DESC_MAP;
    }
}
