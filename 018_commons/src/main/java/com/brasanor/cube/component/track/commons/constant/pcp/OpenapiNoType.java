/*
 * Document types exchanged through the external interfaces; each constant carries a code string
 * equal to its own name plus a readable description, so getCode gives the same text as name().
 */
package com.brasanor.cube.component.track.commons.constant.pcp;

/**
 * 外部接口的单据类型
 */
public enum OpenapiNoType {

    ALLOTORDER("ALLOTORDER", "调拨单"),
    DATAORDER("DATAORDER", "基础数据"),
    /**
     * Unlike the other codes, this one is mixed case, so any matching against stored codes must
     * keep the case.
     */
    ECommerceTransferOrder("ECommerceTransferOrder", "电商调拨单"),
    ELSEORDER("ELSEORDER", "其他单据"),
    GOODSADJUSTMENT("GOODSADJUSTMENT", "货品调整单"),
    INBOUNDORDER("INBOUNDORDER", "入库单"),
    INTERNALTRANSACTION("INTERNALTRANSACTION", "内部交易单"),
    INVENYORYORDER("INVENYORYORDER", "库存单"),
    ITEMORDER("ITEMORDER", "物料单"),
    LOGISTICSORDER("LOGISTICSORDER", "物流单"),
    OUTBOUNDORDER("OUTBOUNDORDER", "出库单"),
    PLANNEDORDER("PLANNEDORDER", "计划单"),
    SALEORDER("SALEORDER", "销售单"),
    SYNTHESIS("SYNTHESIS", "综合单据"),
    WAREHOUSEORDER("WAREHOUSEORDER", "仓库单"),
    ;

    /**
     * 编码
     */
    private final String code;
    /**
     * 描述
     */
    private final String desc;

    OpenapiNoType(String code, String desc) {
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
