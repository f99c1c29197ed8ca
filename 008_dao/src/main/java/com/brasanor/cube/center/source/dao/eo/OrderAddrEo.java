/*
 * Maps one row of sg_order_addr, the receiving address of a sourcing order, which points at its
 * order both by sgOrderId and by sgOrderNo. The address is kept only as province, city and county
 * codes, read and written through plain getters and setters.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * 寻源单收货地址，关联sg_order表id
 */
@Table(name="sg_order_addr")
public class OrderAddrEo extends CubeBaseEo {
    /**
     * 关联sg_order表id
     */
    @Column(name = "sg_order_id")
    private Long sgOrderId;
    /**
     * 寻源单号
     */
    @Column(name = "sg_order_no")
    private String sgOrderNo;
    /**
     * 省编码
     */
    @Column(name = "province_code")
    private String provinceCode;
    /**
     * 市编码
     */
    @Column(name = "city_code")
    private String cityCode;
    /**
     * 区县编码
     */
    @Column(name = "county_code")
    private String countyCode;

    /**
     * Nothing here checks that sgOrderId and sgOrderNo name the same sg_order row, so a caller has
     * to set both consistently.
     */
    public void setSgOrderId(Long sgOrderId) {
        this.sgOrderId = sgOrderId;
    }

    public Long getSgOrderId() {
        return sgOrderId;
    }

    public void setSgOrderNo(String sgOrderNo) {
        this.sgOrderNo = sgOrderNo;
    }

    public String getSgOrderNo() {
        return sgOrderNo;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getCountyCode() {
        return countyCode;
    }
}
