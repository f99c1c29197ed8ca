/*
 * Carries one goods line of a sourcing order as a mutable bean that extends RequestDto, with
 * Swagger annotations describing each field for API docs. Every field is a private member reached
 * through a plain setter and getter pair, which stores or returns the value unchanged. The line
 * ties the sourcing order's id and number to the item's codes and batch, its original and shipped
 * quantities, the linked document's default logical warehouse, and the linked order item and
 * document. No method computes, checks or cross-links these values, so whoever fills the object
 * must keep them consistent.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * <p>寻源单商品Eo对象</p>
 *
 */
@ApiModel(value = "OrderItemReqDto", description = "寻源单商品Eo对象")
public class OrderItemReqDto extends RequestDto{

    /**
     * Boxed types are used throughout, so any field that is never set reads as null, not zero or
     * false. Callers must handle null before unboxing.
     */
    @ApiModelProperty(name = "id", value = "")
    private Long id;
    
    /**
     * 寻源单id
     */
    @ApiModelProperty(name = "sgOrderId", value = "寻源单id")
    private Long sgOrderId;
    
    /**
     * 寻源单号
     */
    @ApiModelProperty(name = "sgOrderNo", value = "寻源单号")
    private String sgOrderNo;
    
    /**
     * 商品名称
     */
    @ApiModelProperty(name = "itemName", value = "商品名称")
    private String itemName;
    
    /**
     * 商品编码
     */
    @ApiModelProperty(name = "itemCode", value = "商品编码")
    private String itemCode;
    
    /**
     * 商品sku编码
     */
    @ApiModelProperty(name = "itemSkuCode", value = "商品sku编码")
    private String itemSkuCode;
    
    /**
     * 商品批次号
     */
    @ApiModelProperty(name = "itemBatchNo", value = "商品批次号")
    private String itemBatchNo;
    
    /**
     * 商品原总数量
     */
    @ApiModelProperty(name = "itemNum", value = "商品原总数量")
    private BigDecimal itemNum;
    
    /**
     * 关联单据默认逻辑仓id
     */
    @ApiModelProperty(name = "itemDeliveryLogicWarehouseId", value = "关联单据默认逻辑仓id")
    private Long itemDeliveryLogicWarehouseId;
    
    /**
     * 关联单据默认逻辑仓code
     */
    @ApiModelProperty(name = "itemDeliveryLogicWarehouseCode", value = "关联单据默认逻辑仓code")
    private String itemDeliveryLogicWarehouseCode;
    
    /**
     * 关联单据默认逻辑仓名称
     */
    @ApiModelProperty(name = "itemDeliveryLogicWarehouseName", value = "关联单据默认逻辑仓名称")
    private String itemDeliveryLogicWarehouseName;
    
    /**
     * 商品发货数量
     */
    @ApiModelProperty(name = "itemDeliveryItemNum", value = "商品发货数量")
    private BigDecimal itemDeliveryItemNum;
    
    /**
     * 是否赠品：0否，1是
     */
    @ApiModelProperty(name = "itemGiftType", value = "是否赠品：0否，1是")
    private Integer itemGiftType;
    
    /**
     * 寻源关联订单商品id
     */
    @ApiModelProperty(name = "linkOrderItemId", value = "寻源关联订单商品id")
    private Long linkOrderItemId;
    
    /**
     * 寻源关联单据号
     */
    @ApiModelProperty(name = "linkOrderNo", value = "寻源关联单据号")
    private String linkOrderNo;
    
    /**
     * 寻源关联单据类型，SALE_ORDER:销售订单、OTHER_OUT_ORDER:其他出库单
     */
    @ApiModelProperty(name = "linkOrderType", value = "寻源关联单据类型，SALE_ORDER:销售订单、OTHER_OUT_ORDER:其他出库单")
    private String linkOrderType;
    

    public void setId(Long id) {
        this.id = id;
    }
    public Long getId() {
        return id;
    }
    /**
     * sgOrderId and sgOrderNo are stored separately. Setting one leaves the other untouched, so
     * nothing here guarantees they name the same order.
     */
    public void setSgOrderId(Long sgOrderId) {
        this.sgOrderId = sgOrderId;
    }
    public Long getSgOrderId() {
        return sgOrderId;
    }
    public void setSgOrderNo(String sgOrderNo) {
        this.sgOrderNo = sgOrderNo;
    }
    public String getSgOrderNo() {
        return sgOrderNo;
    }
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
    public String getItemName() {
        return itemName;
    }
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }
    public String getItemCode() {
        return itemCode;
    }
    public void setItemSkuCode(String itemSkuCode) {
        this.itemSkuCode = itemSkuCode;
    }
    public String getItemSkuCode() {
        return itemSkuCode;
    }
    public void setItemBatchNo(String itemBatchNo) {
        this.itemBatchNo = itemBatchNo;
    }
    public String getItemBatchNo() {
        return itemBatchNo;
    }
    /**
     * Takes any BigDecimal, including null or a negative value, and keeps its scale unchanged. It
     * is not compared with itemDeliveryItemNum, so a shipped quantity larger than this one is
     * stored as given.
     */
    public void setItemNum(BigDecimal itemNum) {
        this.itemNum = itemNum;
    }
    public BigDecimal getItemNum() {
        return itemNum;
    }
    /**
     * The warehouse id, code and name are three independent fields. Updating the id does not
     * refresh the code or the name.
     */
    public void setItemDeliveryLogicWarehouseId(Long itemDeliveryLogicWarehouseId) {
        this.itemDeliveryLogicWarehouseId = itemDeliveryLogicWarehouseId;
    }
    public Long getItemDeliveryLogicWarehouseId() {
        return itemDeliveryLogicWarehouseId;
    }
    public void setItemDeliveryLogicWarehouseCode(String itemDeliveryLogicWarehouseCode) {
        this.itemDeliveryLogicWarehouseCode = itemDeliveryLogicWarehouseCode;
    }
    public String getItemDeliveryLogicWarehouseCode() {
        return itemDeliveryLogicWarehouseCode;
    }
    public void setItemDeliveryLogicWarehouseName(String itemDeliveryLogicWarehouseName) {
        this.itemDeliveryLogicWarehouseName = itemDeliveryLogicWarehouseName;
    }
    public String getItemDeliveryLogicWarehouseName() {
        return itemDeliveryLogicWarehouseName;
    }
    public void setItemDeliveryItemNum(BigDecimal itemDeliveryItemNum) {
        this.itemDeliveryItemNum = itemDeliveryItemNum;
    }
    public BigDecimal getItemDeliveryItemNum() {
        return itemDeliveryItemNum;
    }
    /**
     * Any Integer is accepted, not just the two documented values, and null is kept as null.
     */
    public void setItemGiftType(Integer itemGiftType) {
        this.itemGiftType = itemGiftType;
    }
    public Integer getItemGiftType() {
        return itemGiftType;
    }
    /**
     * Refers to the linked document's item by id alone. linkOrderNo and linkOrderType are set
     * separately and are not derived from it.
     */
    public void setLinkOrderItemId(Long linkOrderItemId) {
        this.linkOrderItemId = linkOrderItemId;
    }
    public Long getLinkOrderItemId() {
        return linkOrderItemId;
    }
    public void setLinkOrderNo(String linkOrderNo) {
        this.linkOrderNo = linkOrderNo;
    }
    public String getLinkOrderNo() {
        return linkOrderNo;
    }
    /**
     * Stores the type as a free string. The listed values are not enforced, so a misspelled type
     * passes through unchanged.
     */
    public void setLinkOrderType(String linkOrderType) {
        this.linkOrderType = linkOrderType;
    }
    public String getLinkOrderType() {
        return linkOrderType;
    }
}
