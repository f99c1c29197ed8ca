/*
 * Extends the base distribution strategy request with the customers, order types and organizations
 * that an added strategy applies to, each as a list of suit entries. All three lists use
 * DistributionClueSuitReqDto, whose sgSuitType field also names the attribute kind.
 */
package com.brasanor.cube.center.source.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 分销策略新增参数
 */
@Getter
@Setter
@ApiModel(value = "DistributionClueActReqDto", description = "分销策略新增参数")
public class DistributionClueActReqDto extends DistributionClueReqDto {

    @ApiModelProperty(name = "suitCustomerList", value = "适用客户")
    private List<DistributionClueSuitReqDto> suitCustomerList;

    @ApiModelProperty(name = "suitOrderTypeList", value = "适用订单类型")
    private List<DistributionClueSuitReqDto> suitOrderTypeList;

    @ApiModelProperty(name = "suitOrganizationList", value = "适用组织")
    private List<DistributionClueSuitReqDto> suitOrganizationList;
}
