/*
 * One customer entry of an order priority rule as returned to callers, linking ruleId to
 * customerCode. OrderPriorityRuleDetailRespDto nests a list of these under its rule.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单客户优先级规则
 */
@Getter
@Setter
@ApiModel(value = "OrderCustomerPriorityRuleRespDto", description = "订单客户优先级规则")
public class OrderCustomerPriorityRuleRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "ruleId", value = "订单优先级规则id")
    private Long ruleId;

    @ApiModelProperty(name = "customerCode", value = "客户编码")
    private String customerCode;
}
