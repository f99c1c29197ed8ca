/*
 * Response for one item line of a sourcing order. It carries the item's identity and batch, the
 * original and delivery quantities, and the default logical warehouse taken from the linked
 * document. It also holds the origin link to a sales order or other outbound order, the warehouse
 * that sourcing picked, and that warehouse's stock and in-transit figures. It extends BaseRespDto
 * and adds only setters and getters: no quantity is derived from another and nothing is checked.
 * It declares no equals, so when a list of these is compared inside a detail response, each line's
 * comparison depends on the superclass.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 寻源单商品Eo对象
 *
 */
@ApiModel(value = "OrderItemRespDto", description = "寻源单商品Eo对象")
public class OrderItemRespDto extends BaseRespDto {
    /**
     * The API documentation gives this id an empty description.
     */
    @ApiModelProperty(name = "id", value = "")
    private Long id;

    /**
     * The parent sourcing order is identified by both id and number, and the two are set
     * independently.
     */
    @ApiModelProperty(name = "sgOrderId", value = "寻源单id")
    private Long sgOrderId;

    @ApiModelProperty(name = "sgOrderNo", value = "寻源单号")
    private String sgOrderNo;

    @ApiModelProperty(name = "itemName", value = "商品名称")
    private String itemName;

    @ApiModelProperty(name = "itemCode", value = "商品编码")
    private String itemCode;

    @ApiModelProperty(name = "itemSkuCode", value = "商品sku编码")
    private String itemSkuCode;

    @ApiModelProperty(name = "itemBatchNo", value = "商品批次号")
    private String itemBatchNo;

    /**
     * Documented as the original total quantity; it is kept apart from origItemNum and
     * itemDeliveryItemNum, and this class never relates them.
     */
    @ApiModelProperty(name = "itemNum", value = "商品原总数量")
    private BigDecimal itemNum;

    /**
     * These three fields give the default logical warehouse from the linked document (id, code and
     * name). They are separate from deliveryLogicWarehouseId and deliveryLogicWarehouseCode, which
     * hold the warehouse that sourcing chose.
     */
    @ApiModelProperty(name = "itemDeliveryLogicWarehouseId", value = "关联单据默认逻辑仓id")
    private Long itemDeliveryLogicWarehouseId;

    @ApiModelProperty(name = "itemDeliveryLogicWarehouseCode", value = "关联单据默认逻辑仓code")
    private String itemDeliveryLogicWarehouseCode;

    @ApiModelProperty(name = "itemDeliveryLogicWarehouseName", value = "关联单据默认逻辑仓名称")
    private String itemDeliveryLogicWarehouseName;

    /**
     * BigDecimal allows fractional quantities; no unit or scale is fixed here.
     */
    @ApiModelProperty(name = "itemDeliveryItemNum", value = "商品发货数量")
    private BigDecimal itemDeliveryItemNum;

    /**
     * Documented as 0 for a normal item and 1 for a gift; being boxed, it can also be null, so
     * callers must handle null before unboxing.
     */
    @ApiModelProperty(name = "itemGiftType", value = "是否赠品：0否，1是")
    private Integer itemGiftType;

    /**
     * Points back to the originating document line; linkOrderNo and linkOrderType identify that
     * document.
     */
    @ApiModelProperty(name = "linkOrderItemId", value = "寻源关联订单商品id")
    private Long linkOrderItemId;

    @ApiModelProperty(name = "linkOrderNo", value = "寻源关联单据号")
    private String linkOrderNo;

    /**
     * Documented values are SALE_ORDER and OTHER_OUT_ORDER; the String field accepts any other
     * value too.
     */
    @ApiModelProperty(name = "linkOrderType", value = "寻源关联单据类型，SALE_ORDER:销售订单、OTHER_OUT_ORDER:其他出库单")
    private String linkOrderType;

    /**
     * Stock on hand at the sourced delivery warehouse, kept next to ztWarehouseItemNum, which
     * holds the documented in-transit count for the same warehouse.
     */
    @ApiModelProperty(name = "warehouseItemNum", value = "寻源发货仓库库存")
    private BigDecimal warehouseItemNum;

    @ApiModelProperty(name = "ztWarehouseItemNum", value = "寻源发货仓在途数")
    private BigDecimal ztWarehouseItemNum;

    /**
     * The chosen delivery warehouse has an id and a code but no name field, unlike the
     * default-warehouse trio above.
     */
    @ApiModelProperty(name = "deliveryLogicWarehouseId", value = "寻源发货逻辑仓id")
    private Long deliveryLogicWarehouseId;

    @ApiModelProperty(name = "deliveryLogicWarehouseCode", value = "寻源发货逻辑仓code")
    private String deliveryLogicWarehouseCode;


    /**
     * Separate from itemNum; the two are written through different setters and can diverge.
     */
    @ApiModelProperty(name = "origItemNum", value = "原始商品数量")
    private BigDecimal origItemNum;				//原始商品数量

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setSgOrderId(Long sgOrderId) {
        this.sgOrderId = sgOrderId;
    }

    public Long getSgOrderId() {
        return this.sgOrderId;
    }

    public void setSgOrderNo(String sgOrderNo) {
        this.sgOrderNo = sgOrderNo;
    }

    public String getSgOrderNo() {
        return this.sgOrderNo;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return this.itemName;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemCode() {
        return this.itemCode;
    }

    public void setItemSkuCode(String itemSkuCode) {
        this.itemSkuCode = itemSkuCode;
    }

    public String getItemSkuCode() {
        return this.itemSkuCode;
    }

    public void setItemBatchNo(String itemBatchNo) {
        this.itemBatchNo = itemBatchNo;
    }

    public String getItemBatchNo() {
        return this.itemBatchNo;
    }

    public void setItemNum(BigDecimal itemNum) {
        this.itemNum = itemNum;
    }

    public BigDecimal getItemNum() {
        return this.itemNum;
    }

    public void setItemDeliveryLogicWarehouseId(Long itemDeliveryLogicWarehouseId) {
        this.itemDeliveryLogicWarehouseId = itemDeliveryLogicWarehouseId;
    }

    public Long getItemDeliveryLogicWarehouseId() {
        return this.itemDeliveryLogicWarehouseId;
    }

    public void setItemDeliveryLogicWarehouseCode(String itemDeliveryLogicWarehouseCode) {
        this.itemDeliveryLogicWarehouseCode = itemDeliveryLogicWarehouseCode;
    }

    public String getItemDeliveryLogicWarehouseCode() {
        return this.itemDeliveryLogicWarehouseCode;
    }

    public void setItemDeliveryLogicWarehouseName(String itemDeliveryLogicWarehouseName) {
        this.itemDeliveryLogicWarehouseName = itemDeliveryLogicWarehouseName;
    }

    public String getItemDeliveryLogicWarehouseName() {
        return this.itemDeliveryLogicWarehouseName;
    }

    public void setItemDeliveryItemNum(BigDecimal itemDeliveryItemNum) {
        this.itemDeliveryItemNum = itemDeliveryItemNum;
    }

    public BigDecimal getItemDeliveryItemNum() {
        return this.itemDeliveryItemNum;
    }

    /**
     * Any Integer is stored, including values other than 0 and 1.
     */
    public void setItemGiftType(Integer itemGiftType) {
        this.itemGiftType = itemGiftType;
    }

    public Integer getItemGiftType() {
        return this.itemGiftType;
    }

    public void setLinkOrderItemId(Long linkOrderItemId) {
        this.linkOrderItemId = linkOrderItemId;
    }

    public Long getLinkOrderItemId() {
        return this.linkOrderItemId;
    }

    public void setLinkOrderNo(String linkOrderNo) {
        this.linkOrderNo = linkOrderNo;
    }

    public String getLinkOrderNo() {
        return this.linkOrderNo;
    }

    public void setLinkOrderType(String linkOrderType) {
        this.linkOrderType = linkOrderType;
    }

    public String getLinkOrderType() {
        return this.linkOrderType;
    }

    /**
     * From here on the accessor pairs put the getter first.
     */
    public BigDecimal getWarehouseItemNum() {
        return warehouseItemNum;
    }

    public void setWarehouseItemNum(BigDecimal warehouseItemNum) {
        this.warehouseItemNum = warehouseItemNum;
    }

    public Long getDeliveryLogicWarehouseId() {
        return deliveryLogicWarehouseId;
    }

    public void setDeliveryLogicWarehouseId(Long deliveryLogicWarehouseId) {
        this.deliveryLogicWarehouseId = deliveryLogicWarehouseId;
    }

    public String getDeliveryLogicWarehouseCode() {
        return deliveryLogicWarehouseCode;
    }

    public void setDeliveryLogicWarehouseCode(String deliveryLogicWarehouseCode) {
        this.deliveryLogicWarehouseCode = deliveryLogicWarehouseCode;
    }

    public BigDecimal getOrigItemNum() {
        return origItemNum;
    }

    public void setOrigItemNum(BigDecimal origItemNum) {
        this.origItemNum = origItemNum;
    }

	/**
	 * Returns the in-transit count stored by its setter below, or null if none was set.
	 */
	public BigDecimal getZtWarehouseItemNum() {
		return ztWarehouseItemNum;
	}

	public void setZtWarehouseItemNum(BigDecimal ztWarehouseItemNum) {
		this.ztWarehouseItemNum = ztWarehouseItemNum;
	}

}
