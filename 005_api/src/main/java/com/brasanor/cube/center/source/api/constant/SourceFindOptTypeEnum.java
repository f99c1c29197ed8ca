/*
 * Lists the steps a source-finding log detail can record. Each constant pairs a code string with a
 * Chinese label. Both are public final fields and are also exposed through getters.
 */
package com.brasanor.cube.center.source.api.constant;

/**
 * 寻源日志明细的操作步骤
 */
public enum SourceFindOptTypeEnum {
    /**
     * 命中寻源策略
     */
    HIT_CLUE("HIT_CLUE", "命中寻源策略"),
    /**
     * 拆单校验
     */
    ORDER_SPILT_CHECK("ORDER_SPILT_CHECK", "拆单校验"),
    /**
     * 计算仓库分组
     */
    CAL_WAREHOUSE_GROUP("CAL_WAREHOUSE_GROUP", "计算仓库分组"),
    /**
     * 计算仓库分组子规则
     */
    CAL_WAREHOUSE_GROUP_SON_RULE("CAL_WAREHOUSE_GROUP_SON_RULE", "计算仓库分组子规则"),
    /**
     * 匹配商品
     */
    MATCH_ITEM_GROUP("MATCH_ITEM_GROUP", "匹配商品"),
    /**
     * 寻源发货仓
     */
    SOURCE_ACCESS_WAREHOUSE("SOURCE_ACCESS_WAREHOUSE", "寻源发货仓"),
    /**
     * 寻源结束
     */
    SOURCE_END("SOURCE_END", "寻源结束")
    ;
    /**
     * Equal to the constant's own name for every constant, so code and name() give the same
     * string.
     */
    public final String code;

    public final String desc;

    SourceFindOptTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
