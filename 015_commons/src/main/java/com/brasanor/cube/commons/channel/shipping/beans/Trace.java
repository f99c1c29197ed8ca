/*
 * Holds one logistics tracking entry (its time, description and remark) with plain accessors and
 * no checks.
 */
package com.brasanor.cube.commons.channel.shipping.beans;

import java.util.Date;

/**
 * 物流动态
 */
public class Trace {

    /**
     * The Date instance is stored and returned as it is, without copying, so changes made through
     * either reference are shared.
     */
    private Date time;// 时间

    private String detail;// 描述

    private String remark;// 备注

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
