/*
 * Holds an order-amount condition: an amount type plus lower and upper BigDecimal bounds, on top
 * of the inherited condition fields. Lombok's equals/hashCode and toString use only these three
 * fields, because callSuper is false, so objects that differ only in inherited fields compare
 * equal.
 */
package com.brasanor.cube.center.source.api.dto.response;

import com.brasanor.cube.center.source.api.dto.request.ClueSuitAttributeConditionReqDto;

import io.swagger.annotations.ApiModelProperty;

import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * <p>
 * 适用条件-订单金额条件响应对象
 * </p>
 *
 */
@ToString
@EqualsAndHashCode(callSuper = false)
public class ClueSuitAttributeAmountRespDto extends ClueSuitAttributeConditionReqDto {

    @ApiModelProperty(name = "amountType", value = "金额类型")
    private String amountType;
    /**
     * Neither bound is checked against the other or against null here, so a caller can receive an
     * open-ended or inverted range.
     */
    @ApiModelProperty(name = "minAmount", value = "金额区间-大于")
    private java.math.BigDecimal minAmount;
    @ApiModelProperty(name = "maxAmount", value = "金额区间-小于")
    private java.math.BigDecimal maxAmount;

    public String getAmountType() {
        return amountType;
    }

    public java.math.BigDecimal getMinAmount() {
        return minAmount;
    }

    public java.math.BigDecimal getMaxAmount() {
        return maxAmount;
    }
    
    public void setAmountType(final String amountType) {
        this.amountType = amountType;
    }
    
    public void setMinAmount(final java.math.BigDecimal minAmount) {
        this.minAmount = minAmount;
    }
    
    public void setMaxAmount(final java.math.BigDecimal maxAmount) {
        this.maxAmount = maxAmount;
    }
}
