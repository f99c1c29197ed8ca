/*
 * Maps one row of sg_sale_order_zt through @Table and @Column annotations with plain getters and
 * setters. Each row ties a sale order number and one of its item ids to an item, a logic warehouse
 * and a physics warehouse, which are given by code and name only. It also holds two BigDecimal
 * quantities (logicNum and ztNum), an online flag, an expected arrival Date, a car number, a
 * reference transfer number and an organization triple. The organization and is_online columns use
 * the same names as OrderEo's.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * @description ServiceGrid 出库单关联的转调单
 */
@Table(name = "sg_sale_order_zt")
public class SaleOrderZtEo extends CubeBaseEo {

    /** 平台订单号 */
	@Column(name = "platform_order_no")
    private String platformOrderNo;


    /** 出库单号*/
	@Column(name = "sale_order_no")
    private String saleOrderNo;

    /** 出库单商品ID*/
	@Column(name = "order_item_id")
    private Long orderItemId;

    /** 商品名称*/
	@Column(name = "item_name")
    private String itemName;

    /** sku编码*/
	@Column(name = "sku_code")
    private String skuCode;

    /** 逻辑仓编码*/
	@Column(name = "logic_warehouse_code")
    private String logicWarehouseCode;

    /** 逻辑仓名称*/
	@Column(name = "logic_warehouse_name")
    private String logicWarehouseName;

    /** 实体仓编码*/
	@Column(name = "physics_warehouse_code")
    private String physicsWarehouseCode;

    /** 实体仓名称*/
	@Column(name = "physics_warehouse_name")
    private String physicsWarehouseName;

    /** 需求数量*/
	@Column(name = "logic_num")
    private BigDecimal logicNum;

    /** 转调数量*/
	@Column(name = "zt_num")
    private BigDecimal ztNum;

    /** 是否线上订单 */
	@Column(name = "is_online")
    private Integer isOnline;

    /** 预计到达日期*/
	@Column(name = "pre_arrive_time")
    private Date preArriveTime;

    /** 运输车牌号*/
	@Column(name = "car_number")
    private String carNumber;

	/**转调时的批次号*/
	@Column(name = "ref_transfer_no")
	private String refTransferNo;

    /**内部渠道编码 */
    @Column(name = "organization_id")
    private Long organizationId;
    /**
     * Code and name go with organizationId as one triple, and each is set on its own. Keep all
     * three from the same organization.
     */
    @Column(name = "organization_code")
    private String organizationCode;
    /**
     * organization_name holds free text and is not looked up from organizationId.
     */
    @Column(name = "organization_name")
    private String organizationName;


    /**
     * The platform order number is stored under platformOrderNo, not OrderEo's
     * linkPlatformOrderNo, so copies between the two must map it by hand.
     */
    public void setPlatformOrderNo(String platformOrderNo) {
		this.platformOrderNo = platformOrderNo;
	}

	public String getPlatformOrderNo() {
		return this.platformOrderNo;
	}

    public void setSaleOrderNo(String saleOrderNo) {
		this.saleOrderNo = saleOrderNo;
	}

	public String getSaleOrderNo() {
		return this.saleOrderNo;
	}

    /**
     * The order item id is a nullable Long. Nothing here checks it against any item table.
     */
    public void setOrderItemId(Long orderItemId) {
		this.orderItemId = orderItemId;
	}

	public Long getOrderItemId() {
		return this.orderItemId;
	}

    public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemName() {
		return this.itemName;
	}

    public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSkuCode() {
		return this.skuCode;
	}

    /**
     * Warehouses are kept only as code plus name here, with no id column, unlike OrderEo's
     * warehouse triples.
     */
    public void setLogicWarehouseCode(String logicWarehouseCode) {
		this.logicWarehouseCode = logicWarehouseCode;
	}

	public String getLogicWarehouseCode() {
		return this.logicWarehouseCode;
	}

    public void setLogicWarehouseName(String logicWarehouseName) {
		this.logicWarehouseName = logicWarehouseName;
	}

	public String getLogicWarehouseName() {
		return this.logicWarehouseName;
	}

    public void setPhysicsWarehouseCode(String physicsWarehouseCode) {
		this.physicsWarehouseCode = physicsWarehouseCode;
	}

	public String getPhysicsWarehouseCode() {
		return this.physicsWarehouseCode;
	}

    public void setPhysicsWarehouseName(String physicsWarehouseName) {
		this.physicsWarehouseName = physicsWarehouseName;
	}

	public String getPhysicsWarehouseName() {
		return this.physicsWarehouseName;
	}

    /**
     * logicNum and ztNum are independent. For example, logicNum 10 with ztNum 4 is stored as
     * given, and their difference has to be worked out by callers with subtract and compareTo.
     */
    public void setLogicNum(BigDecimal logicNum) {
		this.logicNum = logicNum;
	}

	public BigDecimal getLogicNum() {
		return this.logicNum;
	}

    public void setZtNum(BigDecimal ztNum) {
		this.ztNum = ztNum;
	}

	public BigDecimal getZtNum() {
		return this.ztNum;
	}

    /**
     * isOnline is a boxed Integer that is null when unset, so compare it with equals rather than
     * unboxing it.
     */
    public void setIsOnline(Integer isOnline) {
		this.isOnline = isOnline;
	}

	public Integer getIsOnline() {
		return this.isOnline;
	}

    /**
     * java.util.Date is mutable, and this setter keeps the caller's object. A later setTime on
     * that object silently changes this entity's value.
     */
    public void setPreArriveTime(Date preArriveTime) {
		this.preArriveTime = preArriveTime;
	}

	/**
	 * The getter returns the same Date object, so changing it changes the stored arrival time.
	 * Pass a copy if the value must stay fixed.
	 */
	public Date getPreArriveTime() {
		return this.preArriveTime;
	}

    public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getCarNumber() {
		return this.carNumber;
	}

	/**
	 * The reference transfer number is a free string, stored and returned unchanged.
	 */
	public void setRefTransferNo(String refTransferNo) {
		this.refTransferNo = refTransferNo;
	}

	public String getRefTransferNo() {
		return this.refTransferNo;
	}

	public Long getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(Long organizationId) {
		this.organizationId = organizationId;
	}

	public String getOrganizationCode() {
		return organizationCode;
	}

	public void setOrganizationCode(String organizationCode) {
		this.organizationCode = organizationCode;
	}

	public String getOrganizationName() {
		return organizationName;
	}

	/**
	 * Like every setter in these classes, it assigns the value directly and does not validate it.
	 */
	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}
}
