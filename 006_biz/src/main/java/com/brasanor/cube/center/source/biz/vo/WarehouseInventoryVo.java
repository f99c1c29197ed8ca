/*
 * Adds per-strategy-group allocation figures to an inventory basics query result; each amount is a
 * BigDecimal that stays null until its Lombok-generated setter assigns it.
 */
package com.brasanor.cube.center.source.biz.vo;

import com.brasanor.yundt.cube.center.inventory.dto.response.cs.basics.CsInventoryBasicsQueryRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel(value = "WarehouseInventoryVo", description = "库存基础查询策略子规则辅助Vo")
@Data
public class WarehouseInventoryVo extends CsInventoryBasicsQueryRespDto {

    /**
     * The used and surplus figures count only within the current strategy group, not the whole
     * stock in the inherited result.
     */
    @ApiModelProperty(name = "usedStock", value = "当前策略分组已分配库存")
    private BigDecimal usedStock;

    @ApiModelProperty(name = "surplusStock", value = "当前策略分组剩余可分配库存")
    private BigDecimal surplusStock;

    /**
     * In-transit saleable quantity, kept apart from the on-hand figures; the in-transit surplus
     * field holds what remains of it.
     */
    @ApiModelProperty(name = "ztSaleable", value = "在途可售数")
    private BigDecimal ztSaleable;

    @ApiModelProperty(name = "ztSurplusStock", value = "剩余在途可售数")
    private BigDecimal ztSurplusStock;
}
