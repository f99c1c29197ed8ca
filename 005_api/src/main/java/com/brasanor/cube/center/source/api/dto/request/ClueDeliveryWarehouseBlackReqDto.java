package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 寻源策略发货仓黑名单请求参数
 */
@Getter
@Setter
@ApiModel(value = "ClueDeliveryWarehouseBlackReqDto", description = "寻源策略发货仓黑名单请求参数")
public class ClueDeliveryWarehouseBlackReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    /**
     * Links the entry to its clue. Warehouse id, code and name travel together and are not derived
     * from one another in this DTO.
     */
    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;

    @ApiModelProperty(name = "warehouseName", value = "仓库名称")
    private String warehouseName;

    @ApiModelProperty(name = "warehouseCode", value = "仓库编码")
    private String warehouseCode;

    @ApiModelProperty(name = "warehouseId", value = "仓库ID")
    private Long warehouseId;
}
