/*
 * Request form of a sourcing order's delivery address. It links to the order by both sgOrderId and
 * sgOrderNo, and splits the address into province, city and county codes. OrderAddrRespDto mirrors
 * the same fields for responses.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 寻源单收货地址请求参数
 */
@Getter
@Setter
@ApiModel(value = "OrderAddrReqDto", description = "寻源单收货地址请求参数")
public class OrderAddrReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "sgOrderId", value = "寻源单id")
    private Long sgOrderId;

    @ApiModelProperty(name = "sgOrderNo", value = "寻源单号")
    private String sgOrderNo;

    @ApiModelProperty(name = "provinceCode", value = "省编码")
    private String provinceCode;

    @ApiModelProperty(name = "cityCode", value = "市编码")
    private String cityCode;

    @ApiModelProperty(name = "countyCode", value = "区县编码")
    private String countyCode;
}
