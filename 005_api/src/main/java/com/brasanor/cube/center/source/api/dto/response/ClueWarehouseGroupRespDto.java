/*
 * Describes one warehouse group of a sourcing strategy as it goes back to callers: the owning
 * strategy id, name, group type, priority level and enabled status. It is a plain bean with
 * Swagger annotations. The action variant in this package extends it to carry the group's sub-rule
 * list. Setters store values as given, with no validation, so the listed type and status codes are
 * not enforced.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.dto.BaseRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "ClueWarehouseGroupRespDto", description = "寻源策略仓库分组配置Eo对象")
public class ClueWarehouseGroupRespDto extends BaseRespDto {

	/**
	 * Group identifier. Sub-rules point back to it through their warehouseGroupId field.
	 */
	@ApiModelProperty(name = "id", value = "")
	private Long id;
    /**
     * 策略id
     */
    @ApiModelProperty(name = "sgClueId", value = "策略id")
    private Long sgClueId;
    /**
     * 仓库分组名称
     */
    @ApiModelProperty(name = "warehouseGroupName", value = "仓库分组名称")
    private String warehouseGroupName;
    /**
     * 仓库分组类型，TARGET:目标仓、OLD_BATCH:旧批次仓、TOTAL:总仓、OTHER:其他仓
     */
    @ApiModelProperty(name = "warehouseGroupType", value = "仓库分组类型，TARGET:目标仓、OLD_BATCH:旧批次仓、TOTAL:总仓、OTHER:其他仓")
    private String warehouseGroupType;
    /**
     * 仓库分组优先级
     */
    @ApiModelProperty(name = "warehouseGroupPriorityLevel", value = "仓库分组优先级")
    private Integer warehouseGroupPriorityLevel;
    /**
     * 仓库分组启用状态，ENABLE:启用、DISABLE:禁用
     */
    @ApiModelProperty(name = "enableStatus", value = "仓库分组启用状态，ENABLE:启用、DISABLE:禁用")
    private String enableStatus;

 	public void setId(Long id){
 		this.id =  id;
 	}

 	public Long getId(){
 		return id;
 	}

 	public void setSgClueId(Long sgClueId){
 		this.sgClueId =  sgClueId;
 	}

 	public Long getSgClueId(){
 		return sgClueId;
 	}

 	public void setWarehouseGroupName(String warehouseGroupName){
 		this.warehouseGroupName =  warehouseGroupName;
 	}

 	public String getWarehouseGroupName(){
 		return warehouseGroupName;
 	}

 	public void setWarehouseGroupType(String warehouseGroupType){
 		this.warehouseGroupType =  warehouseGroupType;
 	}

 	public String getWarehouseGroupType(){
 		return warehouseGroupType;
 	}

 	/**
 	 * Boxed Integer, so a missing priority stays null instead of becoming 0. Callers that sort
 	 * groups by it must handle null.
 	 */
 	public void setWarehouseGroupPriorityLevel(Integer warehouseGroupPriorityLevel){
 		this.warehouseGroupPriorityLevel =  warehouseGroupPriorityLevel;
 	}

 	public Integer getWarehouseGroupPriorityLevel(){
 		return warehouseGroupPriorityLevel;
 	}

 	/**
 	 * Any string is stored. Only the ENABLE and DISABLE values are described, and nothing here
 	 * rejects other values.
 	 */
 	public void setEnableStatus(String enableStatus){
 		this.enableStatus =  enableStatus;
 	}

 	public String getEnableStatus(){
 		return enableStatus;
 	}

}
