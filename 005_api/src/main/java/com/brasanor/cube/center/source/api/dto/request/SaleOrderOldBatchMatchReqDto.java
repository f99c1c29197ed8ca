/*
 * Request for matching a sale order against old batches: it names the linked order and its channel
 * and logic warehouse, and carries the item lines to match. Unlike OrderReqDto it does not extend
 * RequestDto.
 */
package com.brasanor.cube.center.source.api.dto.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotEmpty;

@Data
@ApiModel(value = "SaleOrderOldBatchMatchReqDto", description = "寻源旧批次匹配")
public class SaleOrderOldBatchMatchReqDto {
    @ApiModelProperty(name = "linkOrderNo",value = "关联单据号")
    private String linkOrderNo;

    @ApiModelProperty(name="linkOrderChannelWarehouseCode", value = "关联单据渠道仓code")
    private String linkOrderChannelWarehouseCode;

    @ApiModelProperty(name = "logicWarehouseId", value = "关联单据逻辑仓Id")
    private Long logicWarehouseId;

    @ApiModelProperty(name = "logicWarehouseCode", value = "关联单据逻辑仓Code")
    private String logicWarehouseCode;

    @ApiModelProperty(name = "orderItemReqDtoList", value = "寻源单商品集合")
    @NotEmpty(message = "寻源单商品集合不能为空")
    private List<OrderItemReqDto> orderItemReqDtoList;

}
