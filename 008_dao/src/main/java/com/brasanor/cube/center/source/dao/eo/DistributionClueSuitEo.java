/*
 * Maps a row of sg_distribution_clue_suit, which ties a distribution clue to a selected shop or
 * organisation key. It holds the coverage mode, an optional filter rule, and a status. Accessors
 * store values unchanged.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * Here sg_clue_id refers to sg_distribution_clue, not sg_clue, even though the column has the same
 * name as in the sg_clue child tables.
 */
@Table(name="sg_distribution_clue_suit")
public class DistributionClueSuitEo extends CubeBaseEo {
    /**
     * 关联sg_distribution_clue表id
     */
    @Column(name = "sg_clue_id")
    private Long sgClueId;
    /**
     * 关联sg_distribution_clue_filter_rule表id 无则为0
     */
    @Column(name = "sg_rule_id")
    private Long sgRuleId;
    /**
     * 属性覆盖范围0部分包含1 部分排除2 完全覆盖
     */
    @Column(name = "sg_rule_range")
    private String sgRuleRange;
    /**
     * 已选店铺（不含排除店铺）
     */
    @Column(name = "sg_suit_match_code")
    private String sgSuitMatchCode;
    /**
     * 已选商品管理组织结构（不含排除店铺）
     */
    @Column(name = "sg_suit_key")
    private String sgSuitKey;
    /**
     * 属性类型（ 0接口推送 1运营查询 2 运营过滤 3溯源查询等）
     */
    @Column(name = "sg_suit_type")
    private String sgSuitType;
    /**
     * 选择类型（ 0属性 1店铺）
     */
    @Column(name = "sg_suit_select_type")
    private String sgSuitSelectType;
    /**
     * 启禁状态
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
     * When there is no rule this holds 0, not null, so a "no rule" lookup compares against 0.
     */
    public void setSgRuleId(Long sgRuleId) {
        this.sgRuleId = sgRuleId;
    }

    public Long getSgRuleId() {
        return sgRuleId;
    }

    /**
     * Text mode: "0" means partly include, "1" means partly exclude, "2" means cover fully.
     */
    public void setSgRuleRange(String sgRuleRange) {
        this.sgRuleRange = sgRuleRange;
    }

    public String getSgRuleRange() {
        return sgRuleRange;
    }

    /**
     * Excluded shops are not part of this value.
     */
    public void setSgSuitMatchCode(String sgSuitMatchCode) {
        this.sgSuitMatchCode = sgSuitMatchCode;
    }

    public String getSgSuitMatchCode() {
        return sgSuitMatchCode;
    }

    public void setSgSuitKey(String sgSuitKey) {
        this.sgSuitKey = sgSuitKey;
    }

    public String getSgSuitKey() {
        return sgSuitKey;
    }

    public void setSgSuitType(String sgSuitType) {
        this.sgSuitType = sgSuitType;
    }

    public String getSgSuitType() {
        return sgSuitType;
    }

    /**
     * "0" is an attribute selection, "1" is a shop selection.
     */
    public void setSgSuitSelectType(String sgSuitSelectType) {
        this.sgSuitSelectType = sgSuitSelectType;
    }

    public String getSgSuitSelectType() {
        return sgSuitSelectType;
    }

    /**
     * No value set for this status is documented in this class.
     */
    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

}
