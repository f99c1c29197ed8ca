/*
 * Request object for a warehouse's supply area, giving the region as single province, city and
 * area codes, as lists of each, or as a combined code string, with the operator recorded. Lombok
 * generates only getters and setters here, so unlike the two Data-annotated DTOs above it gets no
 * generated equals, hashCode or toString.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@ApiModel(value = "WarehouseProvideGoodsRangeReqDto", description = "仓库供货范围Eo对象")
@Getter
@Setter
public class WarehouseProvideGoodsRangeReqDto extends RequestDto {

    @ApiModelProperty(name = "id",value = "")
    private Long id;

    @ApiModelProperty(name = "physicsWarehouseCode",value = "物理仓库code")
    private String physicsWarehouseCode;

    @ApiModelProperty(name = "provideLoadCode",value = "供货地区编码（省市区编码集合）")
    private String provideLoadCode;

    @ApiModelProperty(name = "provinceCode",value = "省编码")
    private String provinceCode;

    @ApiModelProperty(name = "cityCode",value = "市编码")
    private String cityCode;

    @ApiModelProperty(name = "areaCode",value = "区编码")
    private String areaCode;

    /**
     * List forms of the province, city and area codes, so one request can carry several values of
     * each.
     */
    @ApiModelProperty(name = "provinceCodes", value = "省编码列表")
    private List<String> provinceCodes;

    @ApiModelProperty(name = "cityCodes", value = "市编码列表")
    private List<String> cityCodes;

    @ApiModelProperty(name = "areaCode", value = "区编码列表")
    private List<String> areaCodes;

    @ApiModelProperty(name = "operator", value = "操作人")
    private String operator;

    /**
     * A boxed Boolean that starts as true on construction, so the flag stays on unless a caller
     * sets it to false or null.
     */
    @ApiModelProperty(name = "checkAreaCodeIsNull", value = "校验区编码是否为空，默认校验")
    private Boolean checkAreaCodeIsNull = true;

}
