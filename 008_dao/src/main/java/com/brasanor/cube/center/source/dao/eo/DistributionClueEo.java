/*
 * Maps a row of sg_distribution_clue: a named, prioritised clue with an active period, a status,
 * an allocation mode, wait-time settings, a split switch, and a linked scheduler id.
 * DistributionClueSuitEo rows point to it through their sg_clue_id column. Accessors copy values
 * in and out without validation.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * This table is separate from sg_clue, although both share several column names, such as clue_code
 * and clue_priority_level.
 */
@Table(name="sg_distribution_clue")
public class DistributionClueEo extends CubeBaseEo {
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
     * 线索启禁状态 0禁用 1启用
     */
    @Column(name = "clue_enable_status")
    private String clueEnableStatus;
    /**
     * 线索设置 0按店铺分配 1 按订单数量分配 2按时间分配
     */
    @Column(name = "clue_settings")
    private Integer clueSettings;
    /**
     * 配单等待拣货时长(按时间分配平均分配)
     */
    @Column(name = "wait_pick_time")
    private Integer waitPickTime;
    /**
     * 线索拆单开关 0关闭 1 开启
     */
    @Column(name = "clue_split_enable")
    private String clueSplitEnable;

    /**
     * 配单等待拣货总时长(按时间分配总时间分配)
     */
    @Column(name = "wait_pick_total_time")
    private Integer waitPickTotalTime;

    /**
     * 关联定时任务id
     */
    @Column(name = "scheduler_id")
    private String  schedulerId;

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

    public void setCluePriorityLevel(Integer cluePriorityLevel) {
        this.cluePriorityLevel = cluePriorityLevel;
    }

    public Integer getCluePriorityLevel() {
        return cluePriorityLevel;
    }

    public void setClueEnableStartTime(Date clueEnableStartTime) {
        this.clueEnableStartTime = clueEnableStartTime;
    }

    public Date getClueEnableStartTime() {
        return clueEnableStartTime;
    }

    public void setClueEnableEndTime(Date clueEnableEndTime) {
        this.clueEnableEndTime = clueEnableEndTime;
    }

    public Date getClueEnableEndTime() {
        return clueEnableEndTime;
    }

    /**
     * Text flag: "0" is disabled, "1" is enabled.
     */
    public void setClueEnableStatus(String clueEnableStatus) {
        this.clueEnableStatus = clueEnableStatus;
    }

    public String getClueEnableStatus() {
        return clueEnableStatus;
    }

    /**
     * Integer mode: 0 is by shop, 1 is by order count, 2 is by time. Only the time mode is
     * described as using the wait-time fields.
     */
    public void setClueSettings(Integer clueSettings) {
        this.clueSettings = clueSettings;
    }

    public Integer getClueSettings() {
        return clueSettings;
    }

    /**
     * The per-order wait used for even time allocation. Mode 2 reads this value or the total
     * below.
     */
    public void setWaitPickTime(Integer waitPickTime) {
        this.waitPickTime = waitPickTime;
    }

    public Integer getWaitPickTime() {
        return waitPickTime;
    }

    /**
     * Text switch, "0" off and "1" on, unlike the Integer clueSettings.
     */
    public void setClueSplitEnable(String clueSplitEnable) {
        this.clueSplitEnable = clueSplitEnable;
    }

    public String getClueSplitEnable() {
        return clueSplitEnable;
    }

    /**
     * The total wait used when time is allocated as a whole, not evenly.
     */
    public void setWaitPickTotalTime(Integer waitPickTotalTime) {
        this.waitPickTotalTime = waitPickTotalTime;
    }

    public Integer getWaitPickTotalTime() {
        return waitPickTotalTime;
    }

    /**
     * The scheduler id is a String, not a Long like the other ids.
     */
    public String getSchedulerId() {
        return schedulerId;
    }

    /**
     * The parameter is named after the column, but it sets schedulerId.
     */
    public void setSchedulerId(String scheduler_id) {
        this.schedulerId = scheduler_id;
    }
}
