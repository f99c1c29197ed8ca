/*
 * Maps a row of sg_clue_warehouse_group: a named, prioritised warehouse combination that belongs
 * to one clue through sgClueId. Rule rows in sg_clue_warehouse_group_rule point to it by id.
 * Accessors pass values through unchanged.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * The status column documents 0 as enabled and 1 as disabled, the reverse of sg_clue's status, so
 * the same string means opposite states in the two tables.
 */
@Table(name="sg_clue_warehouse_group")
public class ClueWarehouseGroupEo extends CubeBaseEo {
    /**
     *  关联sg_clue表id
     */
    @Column(name = "sg_clue_id")
    private Long sgClueId;
    /**
     * 仓库组合名称
     */
    @Column(name = "warehouse_group_name")
    private String warehouseGroupName;
    /**
     * 仓库组合类型（公共）
     */
    @Column(name = "warehouse_group_type")
    private String warehouseGroupType;
    /**
     * 仓库组合优先度
     */
    @Column(name = "warehouse_group_priority_level")
    private Integer warehouseGroupPriorityLevel;
    /**
     * 启用状态（0：启用1：禁用）
     */
    @Column(name = "enable_status")
    private String enableStatus;

    /**
     * Holds the id of the owning sg_clue row.
     */
    public void setSgClueId(Long sgClueId) {
        this.sgClueId = sgClueId;
    }

    public Long getSgClueId() {
        return sgClueId;
    }

    public void setWarehouseGroupName(String warehouseGroupName) {
        this.warehouseGroupName = warehouseGroupName;
    }

    public String getWarehouseGroupName() {
        return warehouseGroupName;
    }

    public void setWarehouseGroupType(String warehouseGroupType) {
        this.warehouseGroupType = warehouseGroupType;
    }

    public String getWarehouseGroupType() {
        return warehouseGroupType;
    }

    /**
     * Boxed Integer; an unset priority is null.
     */
    public void setWarehouseGroupPriorityLevel(Integer warehouseGroupPriorityLevel) {
        this.warehouseGroupPriorityLevel = warehouseGroupPriorityLevel;
    }

    public Integer getWarehouseGroupPriorityLevel() {
        return warehouseGroupPriorityLevel;
    }

    /**
     * Per the column note, "0" here means enabled.
     */
    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

}
