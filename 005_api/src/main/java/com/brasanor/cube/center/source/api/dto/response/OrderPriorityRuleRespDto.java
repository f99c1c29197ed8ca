/*
 * Summary of an order priority rule: its id and an enable status coded 0 for off and 1 for on.
 * OrderPriorityRuleDetailRespDto extends it to add customer entries.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 订单优先级规则
 */
@Getter
@Setter
@ApiModel(value = "OrderPriorityRuleRespDto", description = "订单优先级规则")
public class OrderPriorityRuleRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "status", value = "是否启用：0否 1是")
    private Integer status;
}
