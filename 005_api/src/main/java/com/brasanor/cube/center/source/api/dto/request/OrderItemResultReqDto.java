/*
 * Carries one line of a sourcing result as a mutable bean that extends RequestDto, annotated for
 * Swagger API docs. Each field is reached through a plain setter and getter pair, which stores or
 * returns the value unchanged. A line records which logical warehouse ships, with which batch and
 * quantity, against which linked order item, SKU and document. It is keyed back to the sourcing
 * order by id and number. No method derives or checks any value, so the caller must keep the
 * fields consistent.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * <p>寻源商品结果明细Eo对象</p>
 *
 */
@ApiModel(value = "OrderItemResultReqDto", description = "寻源商品结果明细Eo对象")
public class OrderItemResultReqDto extends RequestDto{

    /**
     * Every field is a boxed or reference type with no initializer, so an unset field reads as
     * null.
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
     * 寻源发货逻辑仓id
     */
    @ApiModelProperty(name = "deliveryLogicWarehouseId", value = "寻源发货逻辑仓id")
    private Long deliveryLogicWarehouseId;
    
    /**
     * 寻源发货逻辑仓code
     */
    @ApiModelProperty(name = "deliveryLogicWarehouseCode", value = "寻源发货逻辑仓code")
    private String deliveryLogicWarehouseCode;
    
    /**
     * 寻源发货逻辑仓名称
     */
    @ApiModelProperty(name = "deliveryLogicWarehouseName", value = "寻源发货逻辑仓名称")
    private String deliveryLogicWarehouseName;
    
    /**
     * 寻源发货商品批次号
     */
    @ApiModelProperty(name = "deliveryItemBatchNo", value = "寻源发货商品批次号")
    private String deliveryItemBatchNo;
    
    /**
     * 寻源发货商数量
     */
    @ApiModelProperty(name = "deliveryItemNum", value = "寻源发货商数量")
    private BigDecimal deliveryItemNum;
    
    /**
     * 寻源关联订单商品sku编码
     */
    @ApiModelProperty(name = "linkItemSkuCode", value = "寻源关联订单商品sku编码")
    private String linkItemSkuCode;
    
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
     * 寻源关联单据类型，订单类型枚举
     */
    @ApiModelProperty(name = "linkOrderType", value = "寻源关联单据类型，订单类型枚举")
    private String linkOrderType;
    

    public void setId(Long id) {
        this.id = id;
    }
    public Long getId() {
        return id;
    }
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
    /**
     * The warehouse id, code and name are set independently. Changing one leaves the other two as
     * they were.
     */
    public void setDeliveryLogicWarehouseId(Long deliveryLogicWarehouseId) {
        this.deliveryLogicWarehouseId = deliveryLogicWarehouseId;
    }
    public Long getDeliveryLogicWarehouseId() {
        return deliveryLogicWarehouseId;
    }
    public void setDeliveryLogicWarehouseCode(String deliveryLogicWarehouseCode) {
        this.deliveryLogicWarehouseCode = deliveryLogicWarehouseCode;
    }
    public String getDeliveryLogicWarehouseCode() {
        return deliveryLogicWarehouseCode;
    }
    public void setDeliveryLogicWarehouseName(String deliveryLogicWarehouseName) {
        this.deliveryLogicWarehouseName = deliveryLogicWarehouseName;
    }
    public String getDeliveryLogicWarehouseName() {
        return deliveryLogicWarehouseName;
    }
    public void setDeliveryItemBatchNo(String deliveryItemBatchNo) {
        this.deliveryItemBatchNo = deliveryItemBatchNo;
    }
    public String getDeliveryItemBatchNo() {
        return deliveryItemBatchNo;
    }
    /**
     * Accepts any BigDecimal, including null, zero or a negative amount, and keeps its scale.
     * Nothing here compares it with a quantity on the order line.
     */
    public void setDeliveryItemNum(BigDecimal deliveryItemNum) {
        this.deliveryItemNum = deliveryItemNum;
    }
    public BigDecimal getDeliveryItemNum() {
        return deliveryItemNum;
    }
    /**
     * The SKU code is stored directly rather than looked up from linkOrderItemId. The two may
     * disagree unless the caller sets both from the same item.
     */
    public void setLinkItemSkuCode(String linkItemSkuCode) {
        this.linkItemSkuCode = linkItemSkuCode;
    }
    public String getLinkItemSkuCode() {
        return linkItemSkuCode;
    }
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
     * Holds the type as a plain string. The order type enum named in its description is not
     * referenced here, so any string is accepted.
     */
    public void setLinkOrderType(String linkOrderType) {
        this.linkOrderType = linkOrderType;
    }
    public String getLinkOrderType() {
        return linkOrderType;
    }
}
