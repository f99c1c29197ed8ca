/*
 * Extends the warehouse delivery threshold response DTO with the id of the warehouse the threshold
 * belongs to, and Lombok generates its accessors.
 */
package com.brasanor.cube.center.source.biz.vo;

import com.brasanor.cube.center.source.api.dto.response.WarehouseDeliveryThresholdRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@ApiModel(value = "WarehouseDeliveryThresholdVo", description = "仓库发货阈值辅助对象")
@Data
public class WarehouseDeliveryThresholdVo extends WarehouseDeliveryThresholdRespDto {

    @ApiModelProperty(name = "warehouseId", value = "仓库id")
    private Long warehouseId;
}
