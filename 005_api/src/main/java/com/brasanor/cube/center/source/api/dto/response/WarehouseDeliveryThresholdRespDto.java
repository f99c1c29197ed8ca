/*
 * Response that carries the delivery threshold of one physical warehouse, identified by its
 * physical warehouse code. It has only Lombok getters and setters.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;

@Getter
@Setter
@ApiModel(value = "WarehouseDeliveryThresholdRespDto", description = "仓库发货阈值Eo对象")
public class WarehouseDeliveryThresholdRespDto extends BaseRespDto {
    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "physicsWarehouseCode", value = "物理仓库编号")
    private String physicsWarehouseCode;

    /**
     * The threshold is a BigDecimal, so fractional values keep their exact decimal digits.
     */
    @ApiModelProperty(name = "threshold", value = "发货阈值")
    private BigDecimal threshold;
}
