/*
 * Detail view of an order priority rule. It inherits id and status from OrderPriorityRuleRespDto
 * and adds the rule's customer entries as a list of OrderCustomerPriorityRuleRespDto.
 */
package com.brasanor.cube.center.source.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 订单优先级规则详情
 */
@Getter
@Setter
@ApiModel(value = "OrderPriorityRuleDetailRespDto", description = "订单优先级规则详情")
public class OrderPriorityRuleDetailRespDto extends OrderPriorityRuleRespDto {

    @ApiModelProperty(name = "customerPriorityRuleList", value = "客户优先级规则集合")
    private List<OrderCustomerPriorityRuleRespDto> customerPriorityRuleList;
}
