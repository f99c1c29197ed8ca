/*
 * Request object for a warehouse delivery threshold: an id, warehouses given singly by
 * physicsWarehouseCode or as a list in physicsWarehouseCodes, and the threshold value; none of
 * these fields carries a validation constraint.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@ApiModel(value = "WarehouseDeliveryThresholdReqDto", description = "仓库发货阈值Eo对象")
@Data
@EqualsAndHashCode(callSuper = false)
public class WarehouseDeliveryThresholdReqDto extends RequestDto {


    @ApiModelProperty(name = "id",value = "主键ID")
    private Long id;

    @ApiModelProperty(name = "physicsWarehouseCode",value = "物理仓库编号")
    private String physicsWarehouseCode;
    @ApiModelProperty(name = "physicsWarehouseCodes",value = "物理仓库编号列表")
    private List<String> physicsWarehouseCodes;

    /**
     * BigDecimal keeps the threshold's exact decimal value instead of a binary floating-point
     * approximation.
     */
    @ApiModelProperty(name = "threshold",value = "发货阈值")
    private BigDecimal threshold;
}
