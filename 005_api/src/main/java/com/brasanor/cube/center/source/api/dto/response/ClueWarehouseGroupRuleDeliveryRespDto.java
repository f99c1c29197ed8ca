/*
 * Carries one warehouse entry of a warehouse-group sub-rule: which strategy and sub-rule it
 * belongs to, the warehouse's id, code, name and type, and its delivery priority. A sub-rule
 * response holds a list of these as its delivery-priority list. It is a plain bean with Swagger
 * annotations, and each setter stores its argument unchanged. Identifying fields such as id, rule
 * id and warehouse id are boxed types, so any of them may be null when a caller leaves them unset.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "ClueWarehouseGroupRuleDeliveryRespDto", description = "寻源策略仓库分组配置子规则-发货仓优先级Eo对象")
public class ClueWarehouseGroupRuleDeliveryRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "")
    private Long id;

    /**
     * Repeats the strategy id held by the parent sub-rule, so each entry can be read on its own.
     */
    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;

    /**
     * Links the entry to the owning sub-rule's id; this is the same value as the id of the
     * ClueWarehouseGroupRuleRespDto that lists it.
     */
    @ApiModelProperty(name = "warehouseGroupRuleId", value = "寻源策略仓库分组配置子规则ID")
    private Long warehouseGroupRuleId;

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
    /**
     * 发货仓优先级
     */
    @ApiModelProperty(name = "deliveryWarehousePriorityLevel", value = "发货仓优先级")
    private Integer deliveryWarehousePriorityLevel;

    /**
     * Free-form string. The annotation lists physics, logic, virtual, channel and in_transit, but
     * nothing here checks for those values.
     */
    @ApiModelProperty(name = "warehouseType", value = "仓库类型 physics:物理仓;logic:逻辑仓;virtual:虚拟仓;channel:渠道仓;in_transit:在途仓")
    private String warehouseType;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setWarehouseGroupRuleId(Long warehouseGroupRuleId) {
        this.warehouseGroupRuleId = warehouseGroupRuleId;
    }

    public Long getWarehouseGroupRuleId() {
        return warehouseGroupRuleId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public Long getWarehouseId() {
        return warehouseId;
    }

    /**
     * Boxed Integer, so an unset priority stays null. No ordering rule or range is applied in this
     * class.
     */
    public void setDeliveryWarehousePriorityLevel(Integer deliveryWarehousePriorityLevel) {
        this.deliveryWarehousePriorityLevel = deliveryWarehousePriorityLevel;
    }

    public Integer getDeliveryWarehousePriorityLevel() {
        return deliveryWarehousePriorityLevel;
    }

    public Long getSgClueId() {
        return sgClueId;
    }

    public void setSgClueId(Long sgClueId) {
        this.sgClueId = sgClueId;
    }

    public String getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(String warehouseType) {
        this.warehouseType = warehouseType;
    }
}
