/*
 * Describes one carrier entry under a warehouse-group sub-rule of a sourcing strategy. It holds
 * the ids that link it to the strategy and the sub-rule, the carrier's id, code and name, and its
 * priority. It is a plain getter/setter bean over BaseRespDto. The query API returns it for a
 * lookup by id or as a PageInfo page filtered by a filter string, and the shipment sourcing result
 * extends it with order details.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * 寻源策略仓库分组配置子规则-物流寻源子规则Eo对象
 * </p>
 *
 */
@ApiModel(value = "ClueWarehouseGroupRuleShipmentRespDto", description = "寻源策略仓库分组配置子规则-物流寻源子规则Eo对象")
public class ClueWarehouseGroupRuleShipmentRespDto extends BaseRespDto {

    @ApiModelProperty(name = "id", value = "主键ID")
    private Long id;
    /**
     * These two foreign ids name the strategy and the sub-rule within it that own this carrier
     * entry.
     */
    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;
    @ApiModelProperty(name = "warehouseGroupRuleId", value = "寻源策略仓库分组配置子规则ID")
    private Long warehouseGroupRuleId;
    /**
     * The carrier is identified by id, and its code and name travel alongside it. Nothing here
     * keeps the three values consistent with each other.
     */
    @ApiModelProperty(name = "shipmentEnterpriseId", value = "物流商ID")
    private Long shipmentEnterpriseId;
    @ApiModelProperty(name = "shipmentEnterpriseCode", value = "物流商编码")
    private String shipmentEnterpriseCode;
    @ApiModelProperty(name = "shipmentEnterpriseName", value = "物流商名称")
    private String shipmentEnterpriseName;
    /**
     * This is a boxed Integer, so an unset priority arrives as null rather than zero, and any code
     * that ranks carriers by it must handle null.
     */
    @ApiModelProperty(name = "priorityLevel", value = "物流商优先级")
    private Integer priorityLevel;

    public void setId( Long id ) {
        this.id = id;
    }
    
    public Long getId() {
        return id;
    }

    public void setSgClueId( Long sgClueId ) {
        this.sgClueId = sgClueId;
    }
    
    public Long getSgClueId() {
        return sgClueId;
    }

    public void setWarehouseGroupRuleId( Long warehouseGroupRuleId ) {
        this.warehouseGroupRuleId = warehouseGroupRuleId;
    }
    
    public Long getWarehouseGroupRuleId() {
        return warehouseGroupRuleId;
    }

    public void setShipmentEnterpriseId( Long shipmentEnterpriseId ) {
        this.shipmentEnterpriseId = shipmentEnterpriseId;
    }
    
    public Long getShipmentEnterpriseId() {
        return shipmentEnterpriseId;
    }

    public void setShipmentEnterpriseCode( String shipmentEnterpriseCode ) {
        this.shipmentEnterpriseCode = shipmentEnterpriseCode;
    }
    
    public String getShipmentEnterpriseCode() {
        return shipmentEnterpriseCode;
    }

    public void setShipmentEnterpriseName( String shipmentEnterpriseName ) {
        this.shipmentEnterpriseName = shipmentEnterpriseName;
    }
    
    public String getShipmentEnterpriseName() {
        return shipmentEnterpriseName;
    }

    public void setPriorityLevel( Integer priorityLevel ) {
        this.priorityLevel = priorityLevel;
    }
    
    public Integer getPriorityLevel() {
        return priorityLevel;
    }
}
