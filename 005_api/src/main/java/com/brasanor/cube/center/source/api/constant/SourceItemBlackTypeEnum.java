/*
 * Maps the integer itemBlackType stored on a strategy to its meaning: 0 off, 1 by batch-number
 * tail, 2 by named batch.
 */
package com.brasanor.cube.center.source.api.constant;

/**
 * 商品黑名单类型，与寻源策略的itemBlackType比较
 */
public enum SourceItemBlackTypeEnum {
    /**
     * 未启用
     */
    NO(0, "未启用"),
    /**
     * 按批次尾号
     */
    BY_BATCH_END(1, "按批次尾号"),
    /**
     * 按指定批次
     */
    BY_BATCH_NO(2, "按指定批次")
    ;
    /**
     * Only code has a getter; desc is read from the public field.
     */
    public final Integer code;

    public final String desc;

    SourceItemBlackTypeEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }
}
