/*
 * Response that describes a physical warehouse's supply range. The region the warehouse supplies
 * is given both as one combined code string and as separate province, city and area codes.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@ApiModel(value = "WarehouseProvideGoodsRangeRespDto", description = "仓库供货范围Eo对象")
public class WarehouseProvideGoodsRangeRespDto extends BaseRespDto{
    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "physicsWarehouseCode", value = "物理仓库code")
    private String physicsWarehouseCode;

    /**
     * Described as a set of province, city and area codes held together in one string.
     */
    @ApiModelProperty(name = "provideLoadCode", value = "供货地区编码（省市区编码集合）")
    private String provideLoadCode;

    @ApiModelProperty(name = "provinceCode", value = "省编码")
    private String provinceCode;

    @ApiModelProperty(name = "cityCode", value = "市编码")
    private String cityCode;

    @ApiModelProperty(name = "areaCode", value = "区编码")
    private String areaCode;


}
