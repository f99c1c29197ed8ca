/*
 * Attaches an outbound order count to a physical-warehouse page result, so one warehouse row can
 * carry how many outbound orders it has.
 */
package com.brasanor.cube.center.source.biz.vo;

import com.brasanor.yundt.cube.center.inventory.dto.response.cs.warehouse.CsPhysicsWarehousePageRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

@ApiModel(value = "WarehouseOutboundOrderVo", description = "仓库出库单辅助vo")
@Data
public class WarehouseOutboundOrderVo extends CsPhysicsWarehousePageRespDto {

    /**
     * Held as a BigDecimal, not an integer type, and null until a setter assigns it.
     */
    @ApiModelProperty(name = "outboundCount", value = "出库单数量")
    private BigDecimal outboundCount;
}
