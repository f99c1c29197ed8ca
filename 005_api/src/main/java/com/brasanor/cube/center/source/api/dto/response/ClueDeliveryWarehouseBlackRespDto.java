/*
 * One entry of a strategy's delivery-warehouse blacklist, returned inside ClueActRespDto; sgClueId
 * links the entry to its strategy, and the warehouse is identified by id, code and name together.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@ApiModel(value="ClueDeliveryWarehouseBlackRespDto", description="寻源策略发货仓黑名单Eo对象")
public class ClueDeliveryWarehouseBlackRespDto extends BaseRespDto {

    /**
     * Identifier of this blacklist entry itself, separate from warehouseId, which identifies the
     * warehouse.
     */
    @ApiModelProperty(name = "id", value = "")
    private Long id;

    /**
     * 策略id
     */
    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;

    /**
     * 仓库名称
     */
    @ApiModelProperty(name = "warehouseName", value = "仓库名称")
    private String warehouseName;

    /**
     * 仓库编码
     */
    @ApiModelProperty(name = "warehouseCode", value = "仓库编码")
    private String warehouseCode;

    /**
     * 仓库ID
     */
    @ApiModelProperty(name = "warehouseId", value = "仓库ID")
    private Long warehouseId;
}
