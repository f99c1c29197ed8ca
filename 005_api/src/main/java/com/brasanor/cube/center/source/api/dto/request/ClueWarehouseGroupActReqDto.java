/*
 * Extends a warehouse group with its rule list for the create request; each rule in turn carries
 * its delivery warehouses.
 */
package com.brasanor.cube.center.source.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 寻源策略仓库分组及其规则
 */
@Getter
@Setter
@ApiModel(value = "ClueWarehouseGroupActReqDto", description = "寻源策略仓库分组及其规则")
public class ClueWarehouseGroupActReqDto extends ClueWarehouseGroupReqDto {

    @ApiModelProperty(name = "clueWarehouseGroupRuleReqDtoList", value = "仓库分组规则集合")
    private List<ClueWarehouseGroupRuleActReqDto> clueWarehouseGroupRuleReqDtoList;
}
