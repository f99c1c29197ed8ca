/*
 * Describes one sub-rule of a warehouse group in a sourcing strategy, as sent back to callers. It
 * holds the owning strategy and group ids, the rule type name and code, the rule's share of the
 * score, its enabled status, and a list of delivery-warehouse priority entries. The action group
 * response carries a list of these, and each one carries its own delivery list, which gives a
 * three-level tree: group, then rules, then warehouses. It is a plain bean, and setters store
 * values as given without validation.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "ClueWarehouseGroupRuleRespDto", description = "寻源策略仓库分组配置子规则Eo对象")
public class ClueWarehouseGroupRuleRespDto extends BaseRespDto {

    /**
     * Rule identifier. Delivery entries refer back to it through their warehouseGroupRuleId field.
     */
    @ApiModelProperty(name = "id", value = "")
    private Long id;

    /**
     * 策略id
     */
    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;
    /**
     * 策略分组配置id
     */
    @ApiModelProperty(name = "warehouseGroupId", value = "策略分组配置id")
    private Long warehouseGroupId;
    /**
     * 子规则类型名称
     */
    @ApiModelProperty(name = "ruleTypeName", value = "子规则类型名称")
    private String ruleTypeName;
    /**
     * 子规则类型编码
     */
    @ApiModelProperty(name = "ruleTypeCode", value = "子规则类型编码，WAREHOUSE_ENOUGH:仓库全足够的、LAT_NEAR:经纬度近的、FREIGHT_CHEAP:运费成本低的、WAREHOUSE_DELIVERY_THRESHOLD:仓库阈值超的、WAREHOUSE_DELIVERY_RANGE:仓库供货范围内的、CUSTOMER_BATCH_REVERSE:客户批次倒挂的")
    private String ruleTypeCode;
    /**
     * 子规则分值占比
     */
    @ApiModelProperty(name = "ruleScoreProportion", value = "子规则分值占比")
    private Integer ruleScoreProportion;
    /**
     * 子规则启用状态，ENABLE:启用、DISABLE:禁用
     */
    @ApiModelProperty(name = "enableStatus", value = "子规则启用状态，ENABLE:启用、DISABLE:禁用")
    private String enableStatus;

    @ApiModelProperty(name = "clueWarehouseGroupRuleDeliveryRespDtos", value = "子规则-发货仓优先级列表")
    private List<ClueWarehouseGroupRuleDeliveryRespDto> clueWarehouseGroupRuleDeliveryRespDtos;

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setSgClueId(Long sgClueId) {
        this.sgClueId = sgClueId;
    }

    public Long getSgClueId() {
        return sgClueId;
    }

    /**
     * This links the rule to the id of its ClueWarehouseGroupRespDto group. The class does not
     * check that the link matches.
     */
    public void setWarehouseGroupId(Long warehouseGroupId) {
        this.warehouseGroupId = warehouseGroupId;
    }

    public Long getWarehouseGroupId() {
        return warehouseGroupId;
    }

    public void setRuleTypeName(String ruleTypeName) {
        this.ruleTypeName = ruleTypeName;
    }

    public String getRuleTypeName() {
        return ruleTypeName;
    }

    /**
     * This holds one of the rule codes listed in the annotation, such as WAREHOUSE_ENOUGH or
     * FREIGHT_CHEAP. Nothing here checks the code or keeps it in step with ruleTypeName.
     */
    public void setRuleTypeCode(String ruleTypeCode) {
        this.ruleTypeCode = ruleTypeCode;
    }

    public String getRuleTypeCode() {
        return ruleTypeCode;
    }

    /**
     * Boxed Integer with no range check. Nothing here checks that the shares of a group's rules
     * add up to any total.
     */
    public void setRuleScoreProportion(Integer ruleScoreProportion) {
        this.ruleScoreProportion = ruleScoreProportion;
    }

    public Integer getRuleScoreProportion() {
        return ruleScoreProportion;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result also change
     * this object, and the result is null if the list was never set.
     */
    public List<ClueWarehouseGroupRuleDeliveryRespDto> getClueWarehouseGroupRuleDeliveryRespDtos() {
        return clueWarehouseGroupRuleDeliveryRespDtos;
    }

    /**
     * Stores the given list reference, so the caller and this object share one list afterwards.
     */
    public void setClueWarehouseGroupRuleDeliveryRespDtos(List<ClueWarehouseGroupRuleDeliveryRespDto> clueWarehouseGroupRuleDeliveryRespDtos) {
        this.clueWarehouseGroupRuleDeliveryRespDtos = clueWarehouseGroupRuleDeliveryRespDtos;
    }
}
