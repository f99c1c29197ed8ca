package com.brasanor.cube.center.source.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * <p>
 * 订单自动配货策略 操作响应对象
 * </p>
 *
 */
@ApiModel(value = "DistributionClueActRespDto", description = "订单自动配货策略操作请求对象")
@Data
public class DistributionClueActRespDto extends DistributionClueRespDto {
    /** 适用组织集合 **/
    @ApiModelProperty(name = "suitOrganizationList", value = "适用组织集合")
    private List<DistributionClueSuitRespDto> suitOrganizationList;
    /** 适用单据类型集合 **/
    @ApiModelProperty(name = "suitOrderTypeList", value = "适用单据类型集合")
    private List<DistributionClueSuitRespDto> suitOrderTypeList;
    /** 适用客户集合 **/
    @ApiModelProperty(name = "suitCustomerList", value = "适用客户集合")
    private List<DistributionClueSuitRespDto> suitCustomerList;
}
