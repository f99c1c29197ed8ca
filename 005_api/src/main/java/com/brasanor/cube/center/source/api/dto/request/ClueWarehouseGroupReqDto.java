/*
 * Holds the scalar fields of one warehouse group, linked to its strategy by sgClueId. It is shared
 * by the create and modify group variants.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 寻源策略仓库分组请求参数
 */
@Getter
@Setter
@ApiModel(value = "ClueWarehouseGroupReqDto", description = "寻源策略仓库分组请求参数")
public class ClueWarehouseGroupReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;

    @ApiModelProperty(name = "warehouseGroupName", value = "仓库分组名称")
    private String warehouseGroupName;

    /**
     * One of TARGET, OLD_BATCH, TOTAL or OTHER, carried as a plain string.
     */
    @ApiModelProperty(name = "warehouseGroupType", value = "仓库分组类型，TARGET:目标仓、OLD_BATCH:旧批次仓、TOTAL:总仓、OTHER:其他仓")
    private String warehouseGroupType;

    @ApiModelProperty(name = "warehouseGroupPriorityLevel", value = "仓库分组优先级")
    private Integer warehouseGroupPriorityLevel;

    /**
     * ENABLE or DISABLE string for this group alone.
     */
    @ApiModelProperty(name = "enableStatus", value = "仓库分组启用状态，ENABLE:启用、DISABLE:禁用")
    private String enableStatus;
}
