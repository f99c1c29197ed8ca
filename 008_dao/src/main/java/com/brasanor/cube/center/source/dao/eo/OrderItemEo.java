/*
 * Maps one row of sg_order_item, the goods lines of an sg_order row, through @Table and @Column
 * annotations with plain getters and setters. A row points to its parent in two ways, by sgOrderId
 * and by sgOrderNo, and it points to a linked order line through linkOrderItemId. It holds two
 * separate BigDecimal quantities, itemNum and itemDeliveryItemNum, and one delivery
 * logic-warehouse triple. Execution results for the same line live in OrderItemResultEo, which
 * uses the same sg_order_id, sg_order_no and link_order_item_id column names.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * @description ServiceGrid 商品信息
 */
@Table(name = "sg_order_item")
public class OrderItemEo extends CubeBaseEo{

	/**
	 * sgOrderId and sgOrderNo both identify the parent, but their setters are independent. Callers
	 * must set both from the same OrderEo, or lookups by id and lookups by number will return
	 * different rows.
	 */
	@Column(name = "sg_order_id")
	private Long sgOrderId;

	@Column(name = "sg_order_no")
	private String sgOrderNo;

	@Column(name = "item_name")
	private String itemName;

	@Column(name = "item_code")
	private String itemCode;

	@Column(name = "item_sku_code")
	private String itemSkuCode;

	@Column(name = "item_batch_no")
	private String itemBatchNo;

	/**
	 * itemNum and itemDeliveryItemNum are not checked against each other. For example, a delivery
	 * quantity of 5 against an item quantity of 3 is stored as given.
	 */
	@Column(name = "item_num")
	private BigDecimal itemNum;

	/**
	 * The delivery warehouse triple is set part by part, so keep id, code and name from the same
	 * warehouse.
	 */
	@Column(name = "item_delivery_logic_warehouse_id")
	private Long itemDeliveryLogicWarehouseId;

	@Column(name = "item_delivery_logic_warehouse_code")
	private String itemDeliveryLogicWarehouseCode;

	@Column(name = "item_delivery_logic_warehouse_name")
	private String itemDeliveryLogicWarehouseName;

	@Column(name = "item_delivery_item_num")
	private BigDecimal itemDeliveryItemNum;

	/**
	 * The gift type is a nullable Integer. Read it with equals rather than unboxing it.
	 */
	@Column(name = "item_gift_type")
	private Integer itemGiftType;

	/**
	 * OrderItemResultEo has a column of the same name, link_order_item_id. Result rows can be
	 * matched to this line by that column, as well as by sg_order_id.
	 */
	@Column(name = "link_order_item_id")
	private Long linkOrderItemId;

	/**
	 * These copy the parent's link_order_no and link_order_type. They are separate columns, so
	 * changing the parent does not update them.
	 */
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

	public void setItemName(String itemName){
		this.itemName=itemName;
	}
	public String getItemName(){
		return this.itemName;
	}

	public void setItemCode(String itemCode){
		this.itemCode=itemCode;
	}
	public String getItemCode(){
		return this.itemCode;
	}

	public void setItemSkuCode(String itemSkuCode){
		this.itemSkuCode=itemSkuCode;
	}
	public String getItemSkuCode(){
		return this.itemSkuCode;
	}

	public void setItemBatchNo(String itemBatchNo){
		this.itemBatchNo=itemBatchNo;
	}
	public String getItemBatchNo(){
		return this.itemBatchNo;
	}

	/**
	 * The setter keeps the BigDecimal reference as given. Since BigDecimal is immutable, the
	 * stored value cannot change afterwards.
	 */
	public void setItemNum(BigDecimal itemNum){
		this.itemNum=itemNum;
	}
	public BigDecimal getItemNum(){
		return this.itemNum;
	}

	public void setItemDeliveryLogicWarehouseId(Long itemDeliveryLogicWarehouseId){
		this.itemDeliveryLogicWarehouseId=itemDeliveryLogicWarehouseId;
	}
	public Long getItemDeliveryLogicWarehouseId(){
		return this.itemDeliveryLogicWarehouseId;
	}

	public void setItemDeliveryLogicWarehouseCode(String itemDeliveryLogicWarehouseCode){
		this.itemDeliveryLogicWarehouseCode=itemDeliveryLogicWarehouseCode;
	}
	public String getItemDeliveryLogicWarehouseCode(){
		return this.itemDeliveryLogicWarehouseCode;
	}

	public void setItemDeliveryLogicWarehouseName(String itemDeliveryLogicWarehouseName){
		this.itemDeliveryLogicWarehouseName=itemDeliveryLogicWarehouseName;
	}
	public String getItemDeliveryLogicWarehouseName(){
		return this.itemDeliveryLogicWarehouseName;
	}

	public void setItemDeliveryItemNum(BigDecimal itemDeliveryItemNum){
		this.itemDeliveryItemNum=itemDeliveryItemNum;
	}
	public BigDecimal getItemDeliveryItemNum(){
		return this.itemDeliveryItemNum;
	}

	public void setItemGiftType(Integer itemGiftType){
		this.itemGiftType=itemGiftType;
	}
	public Integer getItemGiftType(){
		return this.itemGiftType;
	}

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

	/**
	 * link_order_type is stored as a free string, the same as on OrderEo.
	 */
	public void setLinkOrderType(String linkOrderType){
		this.linkOrderType=linkOrderType;
	}
	public String getLinkOrderType(){
		return this.linkOrderType;
	}


}
