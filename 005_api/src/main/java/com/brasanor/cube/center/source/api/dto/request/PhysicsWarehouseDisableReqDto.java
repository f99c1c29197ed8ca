/*
 * Identifies a physical warehouse to disable by warehouseId, with its own id field kept separate
 * from the warehouse id. The response type carries the same pair.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 禁用物理仓请求参数
 */
@Getter
@Setter
@ApiModel(value = "PhysicsWarehouseDisableReqDto", description = "禁用物理仓请求参数")
public class PhysicsWarehouseDisableReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "warehouseId", value = "物理仓id")
    private Long warehouseId;
}
