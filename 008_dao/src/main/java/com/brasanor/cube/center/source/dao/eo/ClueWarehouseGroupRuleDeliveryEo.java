/*
 * Persistence entity for sg_clue_warehouse_group_rule_delivery. Each row names one delivery
 * warehouse under a warehouse group rule of a strategy. It carries both sgClueId and
 * warehouseGroupRuleId, the warehouse's id, code, name and type, and its priority. The accessors
 * store and return values as given.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * 寻源策略仓库分组规则的指定发货仓
 */
@Table(name="sg_clue_warehouse_group_rule_delivery")
public class ClueWarehouseGroupRuleDeliveryEo extends CubeBaseEo {
    /**
     * 关联sg_clue表id
     */
    @Column(name = "sg_clue_id")
    private Long sgClueId;
    /**
     * 关联sg_clue_warehouse_group_rule表id
     */
    @Column(name = "warehouse_group_rule_id")
    private Long warehouseGroupRuleId;
    /**
     * 仓库id
     */
    @Column(name = "warehouse_id")
    private Long warehouseId;
    /**
     * 仓库编码
     */
    @Column(name = "warehouse_code")
    private String warehouseCode;
    /**
     * 仓库名称
     */
    @Column(name = "warehouse_name")
    private String warehouseName;
    /**
     * 发货仓优先级
     */
    @Column(name = "delivery_warehouse_priority_level")
    private Integer deliveryWarehousePriorityLevel;
    /**
     * 仓库类型
     */
    @Column(name = "warehouse_type")
    private String warehouseType;

    /**
     * sgClueId is kept alongside warehouseGroupRuleId, and the two are set separately. Set both
     * when creating a row, because neither is derived from the other here.
     */
    public void setSgClueId(Long sgClueId) {
        this.sgClueId = sgClueId;
    }

    public Long getSgClueId() {
        return sgClueId;
    }

    public void setWarehouseGroupRuleId(Long warehouseGroupRuleId) {
        this.warehouseGroupRuleId = warehouseGroupRuleId;
    }

    public Long getWarehouseGroupRuleId() {
        return warehouseGroupRuleId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    /**
     * deliveryWarehousePriorityLevel is a nullable Integer for ranking delivery warehouses; this
     * class does not fix whether lower or higher ranks first.
     */
    public void setDeliveryWarehousePriorityLevel(Integer deliveryWarehousePriorityLevel) {
        this.deliveryWarehousePriorityLevel = deliveryWarehousePriorityLevel;
    }

    public Integer getDeliveryWarehousePriorityLevel() {
        return deliveryWarehousePriorityLevel;
    }

    /**
     * warehouseType is free text, and no enum restricts its values.
     */
    public void setWarehouseType(String warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getWarehouseType() {
        return warehouseType;
    }
}
