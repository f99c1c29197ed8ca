/*
 * Flags whether logic-warehouse stock meets demand in split-order stock analysis: 1 yes, 0 no, 2
 * analysis failed. There are no getters, so callers read the public fields.
 */
package com.brasanor.cube.center.source.api.constant;

/**
 * 拆单库存分析中逻辑仓库存是否满足的标识
 */
public enum SourceSplitLogicFlagEnum {
    /**
     * 满足
     */
    YES(1, "满足"),
    /**
     * 不满足
     */
    NO(0, "不满足"),
    /**
     * 分析失败
     */
    FAIL(2, "分析失败")
    ;
    public final Integer code;

    public final String desc;

    SourceSplitLogicFlagEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
