/*
 * Freight cost response describing one route: its code and name, the logistics provider's name and
 * code, the physical warehouse code, the region codes for province, city and area, and a unit
 * price by volume. It extends BaseRespDto and adds only setters and getters, with no derived
 * values and no equals or hashCode of its own. All values are stored exactly as passed in, and any
 * field may be null.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * 运费成本Eo对象
 *
 */
@ApiModel(value = "FreightCostRespDto", description = "运费成本Eo对象")
public class FreightCostRespDto extends BaseRespDto {
    /**
     * The API documentation gives this id an empty description.
     */
    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "routeCode", value = "路线编码")
    private String routeCode;

    @ApiModelProperty(name = "routeName", value = "路线名称")
    private String routeName;

    /**
     * The provider's name and code are separate fields that are set independently, so nothing here
     * keeps them consistent.
     */
    @ApiModelProperty(name = "logisticsMerchantName", value = "物流商名称")
    private String logisticsMerchantName;

    @ApiModelProperty(name = "logisticsMerchantCode", value = "物流商编码")
    private String logisticsMerchantCode;

    @ApiModelProperty(name = "logisticsWarehouseCode", value = "物理仓库编码")
    private String logisticsWarehouseCode;

    /**
     * Documented as the set of province, city and area codes packed into one string; the class
     * neither splits it nor syncs it with provinceCode, cityCode or areaCode.
     */
    @ApiModelProperty(name = "routeLoadCode", value = "路线地区编码（省市区编码集合）")
    private String routeLoadCode;

    /**
     * Each of the three region levels is a single code, held alongside the combined routeLoadCode.
     */
    @ApiModelProperty(name = "provinceCode", value = "省编码")
    private String provinceCode;

    @ApiModelProperty(name = "cityCode", value = "市编码")
    private String cityCode;

    @ApiModelProperty(name = "areaCode", value = "区编码")
    private String areaCode;

    /**
     * BigDecimal keeps the price exact; no scale, rounding or unit is applied here, so callers get
     * back the same value they stored.
     */
    @ApiModelProperty(name = "volumeUnitPrice", value = "体积单价")
    private BigDecimal volumeUnitPrice;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return this.id;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getRouteCode() {
        return this.routeCode;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteName() {
        return this.routeName;
    }

    public void setLogisticsMerchantName(String logisticsMerchantName) {
        this.logisticsMerchantName = logisticsMerchantName;
    }

    public String getLogisticsMerchantName() {
        return this.logisticsMerchantName;
    }

    public void setLogisticsWarehouseCode(String logisticsWarehouseCode) {
        this.logisticsWarehouseCode = logisticsWarehouseCode;
    }

    public String getLogisticsWarehouseCode() {
        return this.logisticsWarehouseCode;
    }

    public void setRouteLoadCode(String routeLoadCode) {
        this.routeLoadCode = routeLoadCode;
    }

    public String getRouteLoadCode() {
        return this.routeLoadCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceCode() {
        return this.provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    /**
     * Accepts null and negative values alike, since no check is made.
     */
    public void setVolumeUnitPrice(BigDecimal volumeUnitPrice) {
        this.volumeUnitPrice = volumeUnitPrice;
    }

    public BigDecimal getVolumeUnitPrice() {
        return this.volumeUnitPrice;
    }

    /**
     * Accessors for logisticsMerchantCode sit at the end and put the getter first, unlike the
     * setter-first pairs above.
     */
    public String getLogisticsMerchantCode() {
        return logisticsMerchantCode;
    }

    public void setLogisticsMerchantCode(String logisticsMerchantCode) {
        this.logisticsMerchantCode = logisticsMerchantCode;
    }
}
