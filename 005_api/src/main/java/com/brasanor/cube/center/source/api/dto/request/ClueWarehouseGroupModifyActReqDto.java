/*
 * Warehouse group used inside modify requests. Its rules sit in one
 * ClueWarehouseGroupRuleModifyReqDto whose add list holds the rules to add, rather than in a plain
 * list.
 */
package com.brasanor.cube.center.source.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 寻源策略仓库分组及其规则修改参数
 */
@Getter
@Setter
@ApiModel(value = "ClueWarehouseGroupModifyActReqDto", description = "寻源策略仓库分组及其规则修改参数")
public class ClueWarehouseGroupModifyActReqDto extends ClueWarehouseGroupReqDto {

    @ApiModelProperty(name = "clueWarehouseGroupRuleReqDtoList", value = "仓库分组规则")
    private ClueWarehouseGroupRuleModifyReqDto clueWarehouseGroupRuleReqDtoList;
}
