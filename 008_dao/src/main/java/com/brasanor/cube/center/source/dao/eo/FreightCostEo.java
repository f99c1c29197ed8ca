/*
 * Persistence entity for sg_freight_cost. Each row is a route from a delivery warehouse to a
 * receiving area, with its carrier, the area's province, city and area codes, and a price per unit
 * of volume. getUniqueKey builds the route identity from the warehouse code and area code, apart
 * from the stored routeCode.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * 运费：发货仓到收货地区的路线及体积单价
 */
@Table(name="sg_freight_cost")
public class FreightCostEo extends CubeBaseEo {
    /**
     * 路线编码，发货仓编码与收货地区代码拼接
     */
    @Column(name = "route_code")
    private String routeCode;
    /**
     * 路线名称
     */
    @Column(name = "route_name")
    private String routeName;
    /**
     * 物流商编码
     */
    @Column(name = "logistics_merchant_code")
    private String logisticsMerchantCode;
    /**
     * 物流商名称
     */
    @Column(name = "logistics_merchant_name")
    private String logisticsMerchantName;
    /**
     * 发货仓编码
     */
    @Column(name = "logistics_warehouse_code")
    private String logisticsWarehouseCode;
    /**
     * 收货地区代码
     */
    @Column(name = "route_load_code")
    private String routeLoadCode;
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
    /**
     * 体积单价
     */
    @Column(name = "volume_unit_price")
    private BigDecimal volumeUnitPrice;

    /**
     * Stores routeCode as given. It is documented as the warehouse code joined with the area code,
     * but it is not derived here, so it can differ from getUniqueKey.
     */
    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setLogisticsMerchantCode(String logisticsMerchantCode) {
        this.logisticsMerchantCode = logisticsMerchantCode;
    }

    public String getLogisticsMerchantCode() {
        return logisticsMerchantCode;
    }

    public void setLogisticsMerchantName(String logisticsMerchantName) {
        this.logisticsMerchantName = logisticsMerchantName;
    }

    public String getLogisticsMerchantName() {
        return logisticsMerchantName;
    }

    public void setLogisticsWarehouseCode(String logisticsWarehouseCode) {
        this.logisticsWarehouseCode = logisticsWarehouseCode;
    }

    public String getLogisticsWarehouseCode() {
        return logisticsWarehouseCode;
    }

    public void setRouteLoadCode(String routeLoadCode) {
        this.routeLoadCode = routeLoadCode;
    }

    public String getRouteLoadCode() {
        return routeLoadCode;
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
     * volumeUnitPrice is a BigDecimal price per unit of volume, stored as given with no scale or
     * rounding applied.
     */
    public void setVolumeUnitPrice(BigDecimal volumeUnitPrice) {
        this.volumeUnitPrice = volumeUnitPrice;
    }

    public BigDecimal getVolumeUnitPrice() {
        return volumeUnitPrice;
    }

    /**
     * 路线唯一键：发货仓编码与收货地区代码，批量保存时以此区分新增与修改
     */
    public String getUniqueKey() {
        // Joins the two codes with "_" and no null check, so a null part becomes the text "null".
        // Warehouse "W01" and area "310100" give "W01_310100", while a missing area gives
        // "W01_null". Rows with the same warehouse and area produce the same key.
        return logisticsWarehouseCode + "_" + routeLoadCode;
    }
}
