/*
 * Response form of a disabled physical warehouse entry, returning the entry id and warehouseId,
 * the same pair the request type carries.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 禁用物理仓
 */
@Getter
@Setter
@ApiModel(value = "PhysicsWarehouseDisableRespDto", description = "禁用物理仓")
public class PhysicsWarehouseDisableRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "warehouseId", value = "物理仓id")
    private Long warehouseId;
}
