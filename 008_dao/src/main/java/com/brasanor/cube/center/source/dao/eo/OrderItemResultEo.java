/*
 * Maps one row of sg_order_item_result through @Table and @Column annotations with plain getters
 * and setters. Each row records one outcome for a goods line: the delivering logic warehouse, the
 * batch and the quantity delivered. A row links to its parent sg_order row through sgOrderId and
 * sgOrderNo, and to the line through linkOrderItemId, using the same column names as OrderItemEo.
 * Several result rows may share one linkOrderItemId, since this class limits none of them.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * @description ServiceGrid 工单执行结果
 */
@Table(name = "sg_order_item_result")
public class OrderItemResultEo extends CubeBaseEo {

	/**
	 * The parent id and number are set independently and must come from the same OrderEo.
	 */
	@Column(name = "sg_order_id")
    private Long sgOrderId;

	@Column(name = "sg_order_no")
    private String sgOrderNo;

	/**
	 * These property names differ from OrderItemEo's itemDeliveryLogicWarehouse fields, so copying
	 * between the two classes has to set each field explicitly.
	 */
	@Column(name = "delivery_logic_warehouse_id")
    private Long deliveryLogicWarehouseId;

	@Column(name = "delivery_logic_warehouse_code")
    private String deliveryLogicWarehouseCode;

	@Column(name = "delivery_logic_warehouse_name")
    private String deliveryLogicWarehouseName;

	/**
	 * The batch number is a free string. Nothing here ties it to the batch on the matching
	 * OrderItemEo line.
	 */
	@Column(name = "delivery_item_batch_no")
    private String deliveryItemBatchNo;

	/**
	 * To total several result rows for one line, use BigDecimal.add. A total of 4.0 compared with
	 * an item quantity of 4 gives compareTo 0 but equals false.
	 */
	@Column(name = "delivery_item_num")
    private BigDecimal deliveryItemNum;

	/**
	 * This is link_item_sku_code, a different column and property name from OrderItemEo's
	 * item_sku_code, so matching by property name will not carry it over.
	 */
	@Column(name = "link_item_sku_code")
    private String linkItemSkuCode;

	@Column(name = "link_order_item_id")
    private Long linkOrderItemId;

	@Column(name = "link_order_no")
    private String linkOrderNo;

	@Column(name = "link_order_type")
    private String linkOrderType;

    public void setSgOrderId(Long sgOrderId){
        this.sgOrderId=sgOrderId;
    }
    public Long getSgOrderId(){
        return this.sgOrderId;
    }

    public void setSgOrderNo(String sgOrderNo){
        this.sgOrderNo=sgOrderNo;
    }
    public String getSgOrderNo(){
        return this.sgOrderNo;
    }

    public void setDeliveryLogicWarehouseId(Long deliveryLogicWarehouseId){
        this.deliveryLogicWarehouseId=deliveryLogicWarehouseId;
    }
    public Long getDeliveryLogicWarehouseId(){
        return this.deliveryLogicWarehouseId;
    }

    public void setDeliveryLogicWarehouseCode(String deliveryLogicWarehouseCode){
        this.deliveryLogicWarehouseCode=deliveryLogicWarehouseCode;
    }
    public String getDeliveryLogicWarehouseCode(){
        return this.deliveryLogicWarehouseCode;
    }

    public void setDeliveryLogicWarehouseName(String deliveryLogicWarehouseName){
        this.deliveryLogicWarehouseName=deliveryLogicWarehouseName;
    }
    public String getDeliveryLogicWarehouseName(){
        return this.deliveryLogicWarehouseName;
    }

    public void setDeliveryItemBatchNo(String deliveryItemBatchNo){
        this.deliveryItemBatchNo=deliveryItemBatchNo;
    }
    public String getDeliveryItemBatchNo(){
        return this.deliveryItemBatchNo;
    }

    public void setDeliveryItemNum(BigDecimal deliveryItemNum){
        this.deliveryItemNum=deliveryItemNum;
    }
    public BigDecimal getDeliveryItemNum(){
        return this.deliveryItemNum;
    }

    public void setLinkItemSkuCode(String linkItemSkuCode){
        this.linkItemSkuCode=linkItemSkuCode;
    }
    public String getLinkItemSkuCode(){
        return this.linkItemSkuCode;
    }

    /**
     * This setter fills the link_order_item_id column that OrderItemEo also holds. Set the same
     * value here to tie the result to that line.
     */
    public void setLinkOrderItemId(Long linkOrderItemId){
        this.linkOrderItemId=linkOrderItemId;
    }
    public Long getLinkOrderItemId(){
        return this.linkOrderItemId;
    }

    public void setLinkOrderNo(String linkOrderNo){
        this.linkOrderNo=linkOrderNo;
    }
    public String getLinkOrderNo(){
        return this.linkOrderNo;
    }

    public void setLinkOrderType(String linkOrderType){
        this.linkOrderType=linkOrderType;
    }
    /**
     * These getters return null for any property that was never set or whose column is NULL.
     */
    public String getLinkOrderType(){
        return this.linkOrderType;
    }



}
