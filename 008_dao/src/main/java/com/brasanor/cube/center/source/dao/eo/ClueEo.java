/*
 * Holds one row of the sg_clue table: its name, code, type, priority, active period, on/off
 * status, order-splitting settings, batch-age limits, single-warehouse delivery, in-transit stock,
 * and blacklist settings. Each field maps to a column through its @Column name, and the base
 * fields come from CubeBaseEo. The suit-attribute, warehouse-group, group-rule and item-blacklist
 * entities point back to a row through their sg_clue_id columns. Accessors only store and return
 * values, with no checks or conversion.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

@Table(name="sg_clue")
public class ClueEo extends CubeBaseEo {
    /**
     * 线索名称
     */
    @Column(name = "clue_name")
    private String clueName;
    /**
     * 线索编码
     */
    @Column(name = "clue_code")
    private String clueCode;
    /**
     * 线索类型 1：公共线索 2：定制线索
     */
    @Column(name = "clue_type")
    private String clueType;
    /**
     * 线索优先度
     */
    @Column(name = "clue_priority_level")
    private Integer cluePriorityLevel;
    /**
     * 线索启用开始时间
     */
    @Column(name = "clue_enable_start_time")
    private Date clueEnableStartTime;
    /**
     * 线索启用结束时间
     */
    @Column(name = "clue_enable_end_time")
    private Date clueEnableEndTime;
    /**
     * 线索启禁状态（0：禁用1：启用）
     */
    @Column(name = "clue_enable_status")
    private String clueEnableStatus;
    /**
     * 线索拆单件数
     */
    @Column(name = "clue_dismantle_count")
    private Integer clueDismantleCount;
    /**
     * 线索拆单开关（0：关闭 1：开启）
     */
    @Column(name = "clue_dismantle_enable")
    private String clueDismantleEnable;
    /**
     * 线索 1-3、4-6 月月龄批次禁用
     */
    @Column(name = "clue_old_batch")
    private String clueOldBatch;
    /**
     * 可调拨期限（月）
     */
    @Column(name = "clue_old_batch_month")
    private Integer clueOldBatchMonth;
    /**
     * 线索 7-12 月月龄批次禁用
     */
    @Column(name = "clue_not_old_batch")
    private String clueNotOldBatch;
    /**
     * 可调拨期限（月）
     */
    @Column(name = "clue_not_old_batch_month")
    private Integer clueNotOldBatchMonth;
    /**
     * 单仓发货
     */
    @Column(name = "single_warehouse_delivery")
    private String singleWarehouseDelivery;

    /**
     * 在途库存状态
     */
    @Column(name = "intransit_stock_status")
    private Integer intransitStockStatus;

    /**
     * 商品黑名单类型
     */
    @Column(name = "item_black_type")
    private Integer itemBlackType;

    /**
     * 仓库黑名单
     */
    @Column(name = "warehouse_black_list")
    private String warehouseBlackList;

    /**
     * Kept as a String column; no value set for it is defined in this class.
     */
    public String getSingleWarehouseDelivery() {
        return singleWarehouseDelivery;
    }

    public void setSingleWarehouseDelivery(String singleWarehouseDelivery) {
        this.singleWarehouseDelivery = singleWarehouseDelivery;
    }

    public void setClueName(String clueName) {
        this.clueName = clueName;
    }

    public String getClueName() {
        return clueName;
    }

    public void setClueCode(String clueCode) {
        this.clueCode = clueCode;
    }

    public String getClueCode() {
        return clueCode;
    }

    /**
     * Boxed Integer, so an unset priority stays null rather than 0.
     */
    public void setCluePriorityLevel(Integer cluePriorityLevel) {
        this.cluePriorityLevel = cluePriorityLevel;
    }

    public Integer getCluePriorityLevel() {
        return cluePriorityLevel;
    }

    /**
     * The Date reference itself is kept, so changing that Date afterwards also changes this
     * entity.
     */
    public void setClueEnableStartTime(Date clueEnableStartTime) {
        this.clueEnableStartTime = clueEnableStartTime;
    }

    public Date getClueEnableStartTime() {
        return clueEnableStartTime;
    }

    /**
     * Nothing here checks that the end time comes after the start time.
     */
    public void setClueEnableEndTime(Date clueEnableEndTime) {
        this.clueEnableEndTime = clueEnableEndTime;
    }

    public Date getClueEnableEndTime() {
        return clueEnableEndTime;
    }

    /**
     * Status is a String, so callers must pass "0" or "1" as text rather than a number.
     */
    public void setClueEnableStatus(String clueEnableStatus) {
        this.clueEnableStatus = clueEnableStatus;
    }

    public String getClueEnableStatus() {
        return clueEnableStatus;
    }

    /**
     * Works together with the dismantle switch below, which is also stored as a "0"/"1" string.
     */
    public void setClueDismantleCount(Integer clueDismantleCount) {
        this.clueDismantleCount = clueDismantleCount;
    }

    public Integer getClueDismantleCount() {
        return clueDismantleCount;
    }

    public void setClueDismantleEnable(String clueDismantleEnable) {
        this.clueDismantleEnable = clueDismantleEnable;
    }

    public String getClueDismantleEnable() {
        return clueDismantleEnable;
    }

    public String getClueType() {
        return clueType;
    }

    /**
     * Type is textual, "1" or "2", like the status flags.
     */
    public void setClueType(String clueType) {
        this.clueType = clueType;
    }

    public String getClueOldBatch() {
        return clueOldBatch;
    }

    /**
     * This flag and the month limit that follows form a pair for the 1–3 and 4–6 month batches.
     */
    public void setClueOldBatch(String clueOldBatch) {
        this.clueOldBatch = clueOldBatch;
    }

    public Integer getClueOldBatchMonth() {
        return clueOldBatchMonth;
    }

    public void setClueOldBatchMonth(Integer clueOldBatchMonth) {
        this.clueOldBatchMonth = clueOldBatchMonth;
    }

    public String getClueNotOldBatch() {
        return clueNotOldBatch;
    }

    /**
     * This flag and its month limit form the matching pair for the 7–12 month batches.
     */
    public void setClueNotOldBatch(String clueNotOldBatch) {
        this.clueNotOldBatch = clueNotOldBatch;
    }

    public Integer getClueNotOldBatchMonth() {
        return clueNotOldBatchMonth;
    }

    public void setClueNotOldBatchMonth(Integer clueNotOldBatchMonth) {
        this.clueNotOldBatchMonth = clueNotOldBatchMonth;
    }

    public Integer getIntransitStockStatus() {
        return intransitStockStatus;
    }

    /**
     * Unlike the String switches, this status is an Integer, so it is compared as a number.
     */
    public void setIntransitStockStatus(Integer intransitStockStatus) {
        this.intransitStockStatus = intransitStockStatus;
    }

    public Integer getItemBlackType() {
        return itemBlackType;
    }

    public void setItemBlackType(Integer itemBlackType) {
        this.itemBlackType = itemBlackType;
    }

    public String getWarehouseBlackList() {
        return warehouseBlackList;
    }

    /**
     * The whole blacklist sits in one String column; any list must be encoded into it by callers,
     * and no format is defined here.
     */
    public void setWarehouseBlackList(String warehouseBlackList) {
        this.warehouseBlackList = warehouseBlackList;
    }

}
