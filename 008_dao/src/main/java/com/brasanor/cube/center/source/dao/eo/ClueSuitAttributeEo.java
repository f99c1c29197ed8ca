/*
 * Maps a row of sg_clue_suit_attribute, which ties a clue (through sgClueId) to a selected shop or
 * attribute code and key. The type and select-type columns record how the selection was made.
 * Plain accessors store values unchanged.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * Rows are tied to a clue only through the numeric sgClueId; nothing here enforces that the
 * referenced clue exists.
 */
@Table(name="sg_clue_suit_attribute")
public class ClueSuitAttributeEo extends CubeBaseEo {
    /**
     * 关联sg_clue表id
     */
    @Column(name = "sg_clue_id")
    private Long sgClueId;
    /**
     * 已选店铺或下级属性编码
     */
    @Column(name = "sg_suit_match_code")
    private String sgSuitMatchCode;
    /**
     * 已选商品管理组织结构code或下级属性code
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
     * Takes the id of the sg_clue row that owns this attribute.
     */
    public void setSgClueId(Long sgClueId) {
        this.sgClueId = sgClueId;
    }

    public Long getSgClueId() {
        return sgClueId;
    }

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

    /**
     * Stored as text such as "0" through "3", not as an enum.
     */
    public void setSgSuitType(String sgSuitType) {
        this.sgSuitType = sgSuitType;
    }

    public String getSgSuitType() {
        return sgSuitType;
    }

    /**
     * "0" means the match code is an attribute, "1" means it is a shop.
     */
    public void setSgSuitSelectType(String sgSuitSelectType) {
        this.sgSuitSelectType = sgSuitSelectType;
    }

    public String getSgSuitSelectType() {
        return sgSuitSelectType;
    }
}
