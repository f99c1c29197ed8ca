/*
 * Modify-time counterpart of the add request. The same three applicable-attribute fields are each
 * a single DistributionClueSuitModifyReqDto rather than a list. Each wrapper holds an add list of
 * suit entries for that attribute kind.
 */
package com.brasanor.cube.center.source.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 分销策略修改参数
 */
@Getter
@Setter
@ApiModel(value = "DistributionClueModifyActReqDto", description = "分销策略修改参数")
public class DistributionClueModifyActReqDto extends DistributionClueReqDto {

    @ApiModelProperty(name = "suitCustomerList", value = "适用客户")
    private DistributionClueSuitModifyReqDto suitCustomerList;

    @ApiModelProperty(name = "suitOrderTypeList", value = "适用订单类型")
    private DistributionClueSuitModifyReqDto suitOrderTypeList;

    @ApiModelProperty(name = "suitOrganizationList", value = "适用组织")
    private DistributionClueSuitModifyReqDto suitOrganizationList;
}
