/*
 * Holds the single source type, replenishment, with code 1. Only code has a getter; desc is read
 * from the public field.
 */
package com.brasanor.cube.center.source.api.constant;

/**
 * 寻源类型
 */
public enum SourceTypeEnum {
    /**
     * 补货寻源
     */
    REPLENISHMENT(1, "补货寻源")
    ;
    public final Integer code;

    public final String desc;

    SourceTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }
}
