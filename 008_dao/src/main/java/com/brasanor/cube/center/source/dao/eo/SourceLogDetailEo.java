/*
 * Carries one row of the sg_source_log_detail table. Each field is bound by its javax.persistence
 * @Column annotation to the column it names, and the getters and setters only read or assign that
 * field, with no checks or conversion. Every field uses a wrapper or reference type, so any column
 * can be left null.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * <p>
 * sourceLogDetail表的实体类
 * </p >
 */
@Table(name = "sg_source_log_detail")
public class SourceLogDetailEo extends CubeBaseEo {

    @Column(name = "sg_find_log_id")
    private Long sgFindLogId;

    @Column(name = "sg_find_opt_type")
    private String sgFindOptType;

    @Column(name = "sg_find_opt_result")
    private String sgFindOptResult;

    @Column(name = "sg_find_opt_time")
    private Date sgFindOptTime;

    @Column(name = "sg_find_opt_data")
    private String sgFindOptData;

    /**
     * Integer rather than int, so an unset sort value stays null instead of becoming 0.
     */
    @Column(name = "sg_find_opt_sort")
    private Integer sgFindOptSort;

    @Column(name = "link_clue_id")
    private Long linkClueId;

    /**
     * Assigns the value as given; passing null clears it, since nothing is validated.
     */
    public void setSgFindLogId(Long sgFindLogId) {
        this.sgFindLogId = sgFindLogId;
    }

    public Long getSgFindLogId() {
        return this.sgFindLogId;
    }

    public void setSgFindOptType(String sgFindOptType) {
        this.sgFindOptType = sgFindOptType;
    }

    public String getSgFindOptType() {
        return this.sgFindOptType;
    }

    public void setSgFindOptResult(String sgFindOptResult) {
        this.sgFindOptResult = sgFindOptResult;
    }

    public String getSgFindOptResult() {
        return this.sgFindOptResult;
    }

    /**
     * Stores the given Date reference itself, not a copy, so later changes the caller makes to
     * that Date object show up here.
     */
    public void setSgFindOptTime(Date sgFindOptTime) {
        this.sgFindOptTime = sgFindOptTime;
    }

    public Date getSgFindOptTime() {
        return this.sgFindOptTime;
    }

    public void setSgFindOptData(String sgFindOptData) {
        this.sgFindOptData = sgFindOptData;
    }

    public String getSgFindOptData() {
        return this.sgFindOptData;
    }

    public void setSgFindOptSort(Integer sgFindOptSort) {
        this.sgFindOptSort = sgFindOptSort;
    }

    public Integer getSgFindOptSort() {
        return this.sgFindOptSort;
    }

    public void setLinkClueId(Long linkClueId) {
        this.linkClueId = linkClueId;
    }

    public Long getLinkClueId() {
        return this.linkClueId;
    }

}
