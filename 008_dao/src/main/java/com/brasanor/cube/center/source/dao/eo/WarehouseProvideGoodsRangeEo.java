/*
 * Maps sg_warehouse_provide_goods_range, which records the physical warehouse, by code, that
 * supplies a receiving area code, with that area's province, city and district codes stored beside
 * it. provideLoadCode also serves as the row's key through getUniqueKey, and
 * WarehouseProvideGoodsRangeMapper.queryList looks up existing rows by that same column, so the
 * two must stay in step.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * 仓库供货范围：收货地区代码由哪个物理仓供货
 */
@Table(name="sg_warehouse_provide_goods_range")
public class WarehouseProvideGoodsRangeEo extends CubeBaseEo {
    /**
     * 物理仓编码
     */
    @Column(name = "physics_warehouse_code")
    private String physicsWarehouseCode;
    /**
     * 收货地区代码
     */
    @Column(name = "provide_load_code")
    private String provideLoadCode;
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
     * 区编码
     */
    @Column(name = "area_code")
    private String areaCode;

    public void setPhysicsWarehouseCode(String physicsWarehouseCode) {
        this.physicsWarehouseCode = physicsWarehouseCode;
    }

    public String getPhysicsWarehouseCode() {
        return physicsWarehouseCode;
    }

    public void setProvideLoadCode(String provideLoadCode) {
        this.provideLoadCode = provideLoadCode;
    }

    public String getProvideLoadCode() {
        return provideLoadCode;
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

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * 唯一键：收货地区代码只能有一条供货范围，批量保存时以此区分新增与修改
     */
    public String getUniqueKey() {
        // Returns provideLoadCode unchanged, so the warehouse code plays no part in the key: two
        // ranges with one load code but different warehouses count as the same row, and a null
        // load code gives a null key.
        return provideLoadCode;
    }
}
