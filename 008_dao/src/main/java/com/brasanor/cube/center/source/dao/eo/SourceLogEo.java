/*
 * Carries one row of the sg_source_log table. Each field is bound by a javax.persistence @Column
 * annotation to its column, and the accessors only read or assign the field. Apart from sgOrderId,
 * which is a Long, every column is held as a String, so sgSourceResult and sgStatus take any text
 * the caller sets.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * <p>
 * sourceLog表的实体类
 * </p >
 */
@Table(name = "sg_source_log")
public class SourceLogEo extends CubeBaseEo {

    /**
     * Long rather than long, so a row without this value keeps null rather than 0.
     */
    @Column(name = "sg_order_id")
    private Long sgOrderId;

    @Column(name = "sg_voucher_no")
    private String sgVoucherNo;

    @Column(name = "sg_order_no")
    private String sgOrderNo;

    @Column(name = "sg_source_result")
    private String sgSourceResult;

    @Column(name = "link_order_no")
    private String linkOrderNo;

    @Column(name = "link_order_type")
    private String linkOrderType;

    @Column(name = "sg_status")
    private String sgStatus;

    public void setSgOrderId(Long sgOrderId) {
        this.sgOrderId = sgOrderId;
    }

    public Long getSgOrderId() {
        return this.sgOrderId;
    }

    public void setSgVoucherNo(String sgVoucherNo) {
        this.sgVoucherNo = sgVoucherNo;
    }

    public String getSgVoucherNo() {
        return this.sgVoucherNo;
    }

    public void setSgOrderNo(String sgOrderNo) {
        this.sgOrderNo = sgOrderNo;
    }

    public String getSgOrderNo() {
        return this.sgOrderNo;
    }

    public void setSgSourceResult(String sgSourceResult) {
        this.sgSourceResult = sgSourceResult;
    }

    public String getSgSourceResult() {
        return this.sgSourceResult;
    }

    public void setLinkOrderNo(String linkOrderNo) {
        this.linkOrderNo = linkOrderNo;
    }

    public String getLinkOrderNo() {
        return this.linkOrderNo;
    }

    public void setLinkOrderType(String linkOrderType) {
        this.linkOrderType = linkOrderType;
    }

    public String getLinkOrderType() {
        return this.linkOrderType;
    }

    /**
     * Nothing checks this against a fixed set of values; whatever string is passed, including
     * null, is kept as is.
     */
    public void setSgStatus(String sgStatus) {
        this.sgStatus = sgStatus;
    }

    public String getSgStatus() {
        return this.sgStatus;
    }

}
