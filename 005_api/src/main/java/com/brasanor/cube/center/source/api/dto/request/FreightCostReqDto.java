/*
 * Carries the fields of a freight cost request as a mutable bean that extends RequestDto, with
 * Swagger annotations describing each field for API docs. Each private field has its own getter
 * and setter, which store or return the value as given, with no validation, defaults or derived
 * values. Single province, city and area codes sit beside list versions of the same codes. No code
 * here links a single code to its list, so the caller fills and reads each one on its own.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * <p>运费成本Eo对象</p>
 *
 */
@ApiModel(value = "FreightCostReqDto", description = "运费成本Eo对象")
public class FreightCostReqDto extends RequestDto{

    /**
     * Boxed Long, so an unset id reads as null rather than zero. The same holds for every field in
     * this class, since none has an initializer.
     */
    @ApiModelProperty(name = "id", value = "")
    private Long id;
    
    /**
     * 路线编码
     */
    @ApiModelProperty(name = "routeCode", value = "路线编码")
    private String routeCode;
    
    /**
     * 路线名称
     */
    @ApiModelProperty(name = "routeName", value = "路线名称")
    private String routeName;
    
    /**
     * 物流商名称
     */
    @ApiModelProperty(name = "logisticsMerchantName", value = "物流商名称")
    private String logisticsMerchantName;
    
    /**
     * 物流商编码
     */
    @ApiModelProperty(name = "logisticsMerchantCode", value = "物流商编码")
    private String logisticsMerchantCode;

    /**
     * 物理仓库编码
     */
    @ApiModelProperty(name = "logisticsWarehouseCode", value = "物理仓库编码")
    private String logisticsWarehouseCode;
    
    /**
     * 路线地区编码（省市区编码集合）
     */
    @ApiModelProperty(name = "routeLoadCode", value = "路线地区编码（省市区编码集合）")
    private String routeLoadCode;
    
    /**
     * 省编码
     */
    @ApiModelProperty(name = "provinceCode", value = "省编码")
    private String provinceCode;
    
    /**
     * 市编码
     */
    @ApiModelProperty(name = "cityCode", value = "市编码")
    private String cityCode;
    
    /**
     * 区编码
     */
    @ApiModelProperty(name = "areaCode", value = "区编码")
    private String areaCode;

	/**
	 * Kept apart from provinceCode: setting one never changes the other. The list may be null,
	 * empty or hold duplicates, since nothing here checks it.
	 */
	@ApiModelProperty(name = "provinceCodes", value = "省编码列表")
	private List<String> provinceCodes;

	@ApiModelProperty(name = "cityCodes", value = "市编码列表")
	private List<String> cityCodes;

	/**
	 * Stored by reference like the other code lists: the setter keeps the caller's list object and
	 * the getter returns that same object, so changes made on either side show in this request.
	 */
	@ApiModelProperty(name = "areaCode", value = "区编码列表")
	private List<String> areaCodes;
    /**
     * 体积单价
     */
    @ApiModelProperty(name = "volumeUnitPrice", value = "体积单价")
    private BigDecimal volumeUnitPrice;
    
    /**
     * 操作人
     */
    @ApiModelProperty(name = "operator", value = "操作人")
    private String operator;

    public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setId(Long id) {
        this.id = id;
    }
    public Long getId() {
        return id;
    }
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
    /**
     * Stores the combined region code string whole. Nothing here splits it into provinceCode,
     * cityCode or areaCode, or checks it against them.
     */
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
     * Accepts any BigDecimal, including null, zero or a negative value, and keeps its scale as
     * given. No rounding happens when the value is stored or returned.
     */
    public void setVolumeUnitPrice(BigDecimal volumeUnitPrice) {
        this.volumeUnitPrice = volumeUnitPrice;
    }
    public BigDecimal getVolumeUnitPrice() {
        return volumeUnitPrice;
    }

	public List<String> getProvinceCodes() {
		return provinceCodes;
	}

	public void setProvinceCodes(List<String> provinceCodes) {
		this.provinceCodes = provinceCodes;
	}

	public List<String> getCityCodes() {
		return cityCodes;
	}

	public void setCityCodes(List<String> cityCodes) {
		this.cityCodes = cityCodes;
	}

	public List<String> getAreaCodes() {
		return areaCodes;
	}

	public void setAreaCodes(List<String> areaCodes) {
		this.areaCodes = areaCodes;
	}

	/**
	 * Only the caller pairs this with logisticsMerchantName. The two setters are independent, so a
	 * code and a name that disagree are stored as they are.
	 */
	public String getLogisticsMerchantCode() {
		return logisticsMerchantCode;
	}

	public void setLogisticsMerchantCode(String logisticsMerchantCode) {
		this.logisticsMerchantCode = logisticsMerchantCode;
	}
}
