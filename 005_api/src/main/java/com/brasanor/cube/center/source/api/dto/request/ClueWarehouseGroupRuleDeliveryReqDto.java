/*
 * Names one delivery warehouse assigned to a warehouse-group rule, with its identity, priority and
 * kind. It links back to both the strategy and the rule.
 */
package com.brasanor.cube.center.source.api.dto.request;

import com.brasanor.dto.RequestDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

/**
 * 寻源策略仓库分组规则指定发货仓请求参数
 */
@Getter
@Setter
@ApiModel(value = "ClueWarehouseGroupRuleDeliveryReqDto", description = "寻源策略仓库分组规则指定发货仓请求参数")
public class ClueWarehouseGroupRuleDeliveryReqDto extends RequestDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;

    /**
     * Id of the owning rule, matching a ClueWarehouseGroupRuleReqDto id.
     */
    @ApiModelProperty(name = "warehouseGroupRuleId", value = "寻源策略仓库分组配置子规则ID")
    private Long warehouseGroupRuleId;

    @ApiModelProperty(name = "warehouseName", value = "仓库名称")
    private String warehouseName;

    @ApiModelProperty(name = "warehouseCode", value = "仓库编码")
    private String warehouseCode;

    @ApiModelProperty(name = "warehouseId", value = "仓库ID")
    private Long warehouseId;

    /**
     * Priority among the warehouses of one rule.
     */
    @ApiModelProperty(name = "deliveryWarehousePriorityLevel", value = "发货仓优先级")
    private Integer deliveryWarehousePriorityLevel;

    /**
     * Lower-case type string: physics, logic, virtual, channel or in_transit.
     */
    @ApiModelProperty(name = "warehouseType", value = "仓库类型 physics:物理仓;logic:逻辑仓;virtual:虚拟仓;channel:渠道仓;in_transit:在途仓")
    private String warehouseType;
}
