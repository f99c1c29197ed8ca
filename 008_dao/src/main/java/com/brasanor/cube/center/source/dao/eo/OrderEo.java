/*
 * Maps one row of the sg_order table through javax.persistence @Table and @Column annotations, and
 * each private field has a getter and a setter that store or return the value exactly as given,
 * with no checks, defaults or copying. The columns fall into three groups: sg-prefixed status and
 * result data; link-prefixed data about a linked order (number, type, total quantity, channel,
 * customer, two warehouse triples, a snapshot string); and organization, storage, source and
 * online data. OrderItemEo and OrderItemResultEo carry an sg_order_no column with the same name as
 * this class's, and they relate to this row through it.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * @description ServiceGrid 工单基本信息
 */
@Table(name = "sg_order")
public class OrderEo extends CubeBaseEo {

	/**
	 * The value written here is what child rows copy into their own sg_order_no column. Nothing in
	 * this class checks that it is unique or non-null, so any such rule has to come from the
	 * database or from callers.
	 */
	@Column(name = "sg_order_no")
	private String sgOrderNo;

	/**
	 * Status and type are free strings. The setters accept any value, null included, so the set of
	 * allowed values is fixed by the callers that write them.
	 */
	@Column(name = "sg_status")
	private String sgStatus;

	@Column(name = "sg_type")
    private String sgType;

	/**
	 * Kept as plain text next to sgStatus. Its setter does not look at sgStatus, so the two can
	 * disagree unless callers update them together.
	 */
	@Column(name = "sg_fail_result_desc")
	private String sgFailResultDesc;

	/**
	 * This is a boxed Integer, so it is null when the column is NULL or was never set. Unboxing
	 * null into an int throws NullPointerException, so compare it with equals against an Integer.
	 */
	@Column(name = "sg_source_can_split")
    private Integer sgSourceCanSplit;

    @Column(name = "link_order_no")
	private String linkOrderNo;

	@Column(name = "link_order_type")
	private String linkOrderType;

	/**
	 * BigDecimal.equals also compares scale, so 2.0 and 2.00 are not equal. compareTo returns 0
	 * for them, so use compareTo when checking this total against item quantities.
	 */
	@Column(name = "link_order_total_item_num")
	private BigDecimal linkOrderTotalItemNum;

	/**
	 * Channel id, code and name are three independent columns. Changing the id without also
	 * setting code and name leaves the row holding a mixed triple.
	 */
	@Column(name = "link_order_channel_id")
	private Long linkOrderChannelId;

	@Column(name = "link_order_channel_code")
	private String linkOrderChannelCode;

	@Column(name = "link_order_channel_name")
	private String linkOrderChannelName;

	@Column(name = "link_order_customer_id")
	private Long linkOrderCustomerId;

	@Column(name = "link_order_customer_name")
	private String linkOrderCustomerName;

	/**
	 * The logic-warehouse triple follows the same rule as the channel triple: each part is set on
	 * its own, and nothing links them.
	 */
	@Column(name = "link_order_logic_warehouse_id")
	private Long linkOrderLogicWarehouseId;

	@Column(name = "link_order_logic_warehouse_code")
	private String linkOrderLogicWarehouseCode;

	@Column(name = "link_order_logic_warehouse_name")
	private String linkOrderLogicWarehouseName;

    /**
     * This is a second, separate warehouse triple. It shares no storage with the logic-warehouse
     * fields, so setting one triple leaves the other unchanged.
     */
    @Column(name = "link_order_channel_warehouse_id")
    private Long linkOrderChannelWarehouseId;

    @Column(name = "link_order_channel_warehouse_code")
    private String linkOrderChannelWarehouseCode;

    @Column(name = "link_order_channel_warehouse_name")
    private String linkOrderChannelWarehouseName;

	/**
	 * Stored as a single String column. No serialization happens here, so whatever text the caller
	 * builds is written and read back unchanged.
	 */
	@Column(name = "link_order_snapshot")
	private String linkOrderSnapshot;

    /** 平台订单号*/
    @Column(name = "link_platform_order_no")
    private String linkPlatformOrderNo;

    /** 店铺id*/
    @Column(name = "link_shop_id")
    private Long linkShopId;

    /**
     * A plain code string with no lookup or validation in this class.
     */
    @Column(name = "shipment_enterprise_code")
    private String shipmentEnterpriseCode;

    /**内部渠道编码 */
    @Column(name = "organization_id")
    private Long organizationId;
    /**
     * Code and name join organizationId as a triple. SaleOrderZtEo declares the same three
     * property and column names, so values copy one-to-one between the two classes.
     */
    @Column(name = "organization_code")
    private String organizationCode;
    @Column(name = "organization_name")
    private String organizationName;

    /**存储地*/
    @Column(name = "storage_place")
    private String storagePlace;

    /**来源类型*/
    @Column(name = "source_type")
    private Integer sourceType;

    /** 无主件订单的配送方式编码*/
    @Column(name = "cargo_escheatage_code")
    private String cargoEscheatageCode;

    /** 是否线上 */
    @Column(name = "is_online")
    private Integer isOnline;

    /**
     * The getters return the stored reference or null. None of them fills in a default, so callers
     * must handle null for every property.
     */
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

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setSgOrderNo(String sgOrderNo){
		this.sgOrderNo=sgOrderNo;
	}
	public String getSgOrderNo(){
		return this.sgOrderNo;
	}

	public void setSgStatus(String sgStatus){
		this.sgStatus=sgStatus;
	}
	public String getSgStatus(){
		return this.sgStatus;
	}

	public void setSgFailResultDesc(String sgFailResultDesc){
		this.sgFailResultDesc=sgFailResultDesc;
	}
	public String getSgFailResultDesc(){
		return this.sgFailResultDesc;
	}

	public void setSgSourceCanSplit(Integer sgSourceCanSplit){
		this.sgSourceCanSplit=sgSourceCanSplit;
	}
	public Integer getSgSourceCanSplit(){
		return this.sgSourceCanSplit;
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
	public String getLinkOrderType(){
		return this.linkOrderType;
	}

	/**
	 * The setter keeps the caller's reference. BigDecimal is immutable, so sharing that reference
	 * cannot change this field later.
	 */
	public void setLinkOrderTotalItemNum(BigDecimal linkOrderTotalItemNum){
		this.linkOrderTotalItemNum=linkOrderTotalItemNum;
	}
	public BigDecimal getLinkOrderTotalItemNum(){
		return this.linkOrderTotalItemNum;
	}

	public void setLinkOrderChannelId(Long linkOrderChannelId){
		this.linkOrderChannelId=linkOrderChannelId;
	}
	public Long getLinkOrderChannelId(){
		return this.linkOrderChannelId;
	}

	public void setLinkOrderChannelCode(String linkOrderChannelCode){
		this.linkOrderChannelCode=linkOrderChannelCode;
	}
	public String getLinkOrderChannelCode(){
		return this.linkOrderChannelCode;
	}

	public void setLinkOrderChannelName(String linkOrderChannelName){
		this.linkOrderChannelName=linkOrderChannelName;
	}
	public String getLinkOrderChannelName(){
		return this.linkOrderChannelName;
	}

	public void setLinkOrderCustomerId(Long linkOrderCustomerId){
		this.linkOrderCustomerId=linkOrderCustomerId;
	}
	public Long getLinkOrderCustomerId(){
		return this.linkOrderCustomerId;
	}

	public void setLinkOrderCustomerName(String linkOrderCustomerName){
		this.linkOrderCustomerName=linkOrderCustomerName;
	}
	public String getLinkOrderCustomerName(){
		return this.linkOrderCustomerName;
	}

	public void setLinkOrderLogicWarehouseId(Long linkOrderLogicWarehouseId){
		this.linkOrderLogicWarehouseId=linkOrderLogicWarehouseId;
	}
	public Long getLinkOrderLogicWarehouseId(){
		return this.linkOrderLogicWarehouseId;
	}

	public void setLinkOrderLogicWarehouseCode(String linkOrderLogicWarehouseCode){
		this.linkOrderLogicWarehouseCode=linkOrderLogicWarehouseCode;
	}
	public String getLinkOrderLogicWarehouseCode(){
		return this.linkOrderLogicWarehouseCode;
	}

	public void setLinkOrderLogicWarehouseName(String linkOrderLogicWarehouseName){
		this.linkOrderLogicWarehouseName=linkOrderLogicWarehouseName;
	}
	public String getLinkOrderLogicWarehouseName(){
		return this.linkOrderLogicWarehouseName;
	}

	public void setLinkOrderSnapshot(String linkOrderSnapshot){
		this.linkOrderSnapshot=linkOrderSnapshot;
	}
	public String getLinkOrderSnapshot(){
		return this.linkOrderSnapshot;
	}
    /**
     * linkPlatformOrderNo has a different property name from SaleOrderZtEo's platformOrderNo.
     * Copying between the two must set it explicitly.
     */
    public void setLinkPlatformOrderNo(String linkPlatformOrderNo){
        this.linkPlatformOrderNo=linkPlatformOrderNo;
    }
    public String getLinkPlatformOrderNo(){
        return this.linkPlatformOrderNo;
    }

	public String getSgType() {
		return sgType;
	}

	public void setSgType(String sgType) {
		this.sgType = sgType;
	}

	/**
	 * The shop id is a nullable Long with no lookup. A null stays null when the entity is written.
	 */
	public Long getLinkShopId() {
		return linkShopId;
	}

	public void setLinkShopId(Long linkShopId) {
		this.linkShopId = linkShopId;
	}

	public String getShipmentEnterpriseCode() {
		return shipmentEnterpriseCode;
	}

	public void setShipmentEnterpriseCode(String shipmentEnterpriseCode) {
		this.shipmentEnterpriseCode = shipmentEnterpriseCode;
	}

	public Long getLinkOrderChannelWarehouseId() {
		return linkOrderChannelWarehouseId;
	}

	public void setLinkOrderChannelWarehouseId(Long linkOrderChannelWarehouseId) {
		this.linkOrderChannelWarehouseId = linkOrderChannelWarehouseId;
	}

	public String getLinkOrderChannelWarehouseCode() {
		return linkOrderChannelWarehouseCode;
	}

	public void setLinkOrderChannelWarehouseCode(String linkOrderChannelWarehouseCode) {
		this.linkOrderChannelWarehouseCode = linkOrderChannelWarehouseCode;
	}

	public String getLinkOrderChannelWarehouseName() {
		return linkOrderChannelWarehouseName;
	}

	public void setLinkOrderChannelWarehouseName(String linkOrderChannelWarehouseName) {
		this.linkOrderChannelWarehouseName = linkOrderChannelWarehouseName;
	}

	public String getStoragePlace() {
		return storagePlace;
	}

	public void setStoragePlace(String storagePlace) {
		this.storagePlace = storagePlace;
	}

	public String getCargoEscheatageCode() {
		return cargoEscheatageCode;
	}

	public void setCargoEscheatageCode(String cargoEscheatageCode) {
		this.cargoEscheatageCode = cargoEscheatageCode;
	}

	/**
	 * sourceType and isOnline are nullable Integers, so the same unboxing caution as
	 * sgSourceCanSplit applies.
	 */
	public Integer getSourceType() {
		return sourceType;
	}

	public void setSourceType(Integer sourceType) {
		this.sourceType = sourceType;
	}

	public Integer getIsOnline() {
		return isOnline;
	}

	/**
	 * isOnline uses the is_online column name, which SaleOrderZtEo also uses.
	 */
	public void setIsOnline(Integer isOnline) {
		this.isOnline = isOnline;
	}
}
