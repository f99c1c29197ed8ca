/*
 * Input for matching a distribution strategy to one order, giving its order type, customer id and
 * organization id. These three line up with the HIT_ORDER_TYPE, HIT_CUSTOMER and HIT_ORGANIZATION
 * kinds that suit entries document.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 按订单匹配分销策略参数
 */
@Getter
@Setter
@ApiModel(value = "DistributionClueSuitActReqDto", description = "按订单匹配分销策略参数")
public class DistributionClueSuitActReqDto extends RequestDto {

    @ApiModelProperty(name = "orderType", value = "订单类型")
    private String orderType;

    @ApiModelProperty(name = "customerId", value = "客户id")
    private Long customerId;

    @ApiModelProperty(name = "organizationId", value = "组织id")
    private Long organizationId;
}
