/*
 * Reports a carrier sourcing result as a full sub-rule carrier entry plus the sourcing order it
 * was produced for. One object therefore carries both the rule's carrier and priority and the
 * order's id and number.
 */
package com.brasanor.cube.center.source.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * 物流寻源结果明细Eo对象
 * </p>
 *
 */
@ApiModel(value = "ShipmentResultRespDto", description = "物流寻源结果明细Eo对象")
public class ShipmentResultRespDto extends ClueWarehouseGroupRuleShipmentRespDto {

    /**
     * Adds the sourcing order this result belongs to.
     */
    @ApiModelProperty(name = "sgOrderId", value = "寻源单id")
    private Long sgOrderId;
    /**
     * The order number is kept beside the order id, and the two are set independently with nothing
     * tying them together.
     */
    @ApiModelProperty(name = "sgOrderNo", value = "寻源单号")
    private String sgOrderNo;

    public Long getSgOrderId() {
        return sgOrderId;
    }

    public void setSgOrderId(Long sgOrderId) {
        this.sgOrderId = sgOrderId;
    }

    public String getSgOrderNo() {
        return sgOrderNo;
    }

    public void setSgOrderNo(String sgOrderNo) {
        this.sgOrderNo = sgOrderNo;
    }
}
