/*
 * Defines the two selection scopes, all or partial, each with a code string and a Chinese
 * description. Static maps built from values() resolve a constant or its description from a code.
 */
package com.brasanor.cube.center.source.api.constant;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

public enum ClueSuitSelectTypeEnum {
    /**
     * 全选
     */
    ALL("ALL","全选"),
    /**
     * 部分
     */
    SELECT("SELECT","部分"),
     ;
    public final String code;

    public final String desc;


    ClueSuitSelectTypeEnum(String code ,String desc) {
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
     * Collectors.toMap throws on duplicate keys, so two constants sharing a code would make class
     * initialization fail.
     */
    public static final Map<String, ClueSuitSelectTypeEnum> CODE_LOOKUP = Arrays.stream(ClueSuitSelectTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
            thisEnum -> thisEnum));

    /**
     * Returns null for a null or unknown code rather than throwing.
     */
    public static ClueSuitSelectTypeEnum forCode(final String code)
    {
        return CODE_LOOKUP.get(code);
    }

    public static final Map<String, String> CODE_DESC_MAP = Arrays.stream(ClueSuitSelectTypeEnum.values()).collect(Collectors.toMap(thisEnum -> thisEnum.code,
        thisEnum -> thisEnum.desc));

    /**
     * Returns the same static map whichever constant it is called on.
     */
    public Map<String, String> getCodeAndDesc() {
        return CODE_DESC_MAP;
    }
}
