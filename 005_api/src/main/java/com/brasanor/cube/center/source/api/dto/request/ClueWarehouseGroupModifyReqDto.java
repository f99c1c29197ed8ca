/*
 * Wraps the warehouse groups to add when a strategy is modified. Each added group is the modify
 * variant, so its rules are wrapped the same way.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 寻源策略仓库分组修改参数
 */
@Getter
@Setter
@ApiModel(value = "ClueWarehouseGroupModifyReqDto", description = "寻源策略仓库分组修改参数")
public class ClueWarehouseGroupModifyReqDto extends RequestDto {

    @ApiModelProperty(name = "add", value = "新增的仓库分组")
    private List<ClueWarehouseGroupModifyActReqDto> add;
}
