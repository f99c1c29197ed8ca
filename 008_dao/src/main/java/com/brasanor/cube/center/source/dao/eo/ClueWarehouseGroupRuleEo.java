/*
 * Maps a row of sg_clue_warehouse_group_rule: one scoring rule, identified by type name and code,
 * with a score share. It links to both its clue (sgClueId) and its warehouse group
 * (warehouseGroupId). Accessors just store and return values.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * Each rule carries both foreign ids; nothing here checks that the group actually belongs to the
 * same clue.
 */
@Table(name="sg_clue_warehouse_group_rule")
public class ClueWarehouseGroupRuleEo extends CubeBaseEo {
    /**
     * 关联sg_clue表id
     */
    @Column(name = "sg_clue_id")
    private Long sgClueId;
    /**
     * 关联sg_clue_warehouse_group表id
     */
    @Column(name = "warehouse_group_id")
    private Long warehouseGroupId;
    /**
     * 规则类型名称
     */
    @Column(name = "rule_type_name")
    private String ruleTypeName;
    /**
     * 规则类型编码
     */
    @Column(name = "rule_type_code")
    private String ruleTypeCode;
    /**
     * 规则分数占比
     */
    @Column(name = "rule_score_proportion")
    private Integer ruleScoreProportion;
    /**
     * 启用状态（0：启用1：禁用）
     */
    @Column(name = "enable_status")
    private String enableStatus;

    public void setSgClueId(Long sgClueId) {
        this.sgClueId = sgClueId;
    }

    public Long getSgClueId() {
        return sgClueId;
    }

    /**
     * Takes the id of a sg_clue_warehouse_group row.
     */
    public void setWarehouseGroupId(Long warehouseGroupId) {
        this.warehouseGroupId = warehouseGroupId;
    }

    public Long getWarehouseGroupId() {
        return warehouseGroupId;
    }

    public void setRuleTypeName(String ruleTypeName) {
        this.ruleTypeName = ruleTypeName;
    }

    public String getRuleTypeName() {
        return ruleTypeName;
    }

    /**
     * The code, not the name, is the identifying value for the rule type.
     */
    public void setRuleTypeCode(String ruleTypeCode) {
        this.ruleTypeCode = ruleTypeCode;
    }

    public String getRuleTypeCode() {
        return ruleTypeCode;
    }

    /**
     * Integer share; nothing here limits its range or checks that the shares within a group add up
     * to any total.
     */
    public void setRuleScoreProportion(Integer ruleScoreProportion) {
        this.ruleScoreProportion = ruleScoreProportion;
    }

    public Integer getRuleScoreProportion() {
        return ruleScoreProportion;
    }

    /**
     * As in the group table, "0" is enabled and "1" is disabled.
     */
    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public String getEnableStatus() {
        return enableStatus;
    }
}
