/*
 * Extends a warehouse-group rule with the delivery warehouses it names. It is used both in create
 * requests and as the add elements of the rule modify wrapper.
 */
package com.brasanor.cube.center.source.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 寻源策略仓库分组规则及其指定发货仓
 */
@Getter
@Setter
@ApiModel(value = "ClueWarehouseGroupRuleActReqDto", description = "寻源策略仓库分组规则及其指定发货仓")
public class ClueWarehouseGroupRuleActReqDto extends ClueWarehouseGroupRuleReqDto {

    @ApiModelProperty(name = "clueWarehouseGroupRuleDeliveryReqDtoList", value = "指定发货仓集合")
    private List<ClueWarehouseGroupRuleDeliveryReqDto> clueWarehouseGroupRuleDeliveryReqDtoList;
}
