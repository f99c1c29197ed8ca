/*
 * Carries a sourcing-order result notification: the order detail inherited from
 * OrderDetailRespDto, plus a list of per-item sourcing results, both described for Swagger. Its
 * equals, hashCode and toString each read only that result list, through its getter.
 */
package com.brasanor.cube.center.source.api.vo;

import com.brasanor.cube.center.source.api.dto.response.OrderDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderItemResultRespDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "SourceOrderResultMessageVo", description = "寻源单结果消息通知")
public class SourceOrderResultMessageVo extends OrderDetailRespDto {

    /**
     * 寻源商品结果明细集合
     */
    @ApiModelProperty(name = "orderItemResultRespDtoList", value = "寻源商品结果明细集合")
    private List<OrderItemResultRespDto> orderItemResultRespDtoList;

    public List<OrderItemResultRespDto> getOrderItemResultRespDtoList() {
        return orderItemResultRespDtoList;
    }

    /**
     * The list reference is kept as given, so later changes made through the caller's list show up
     * in this object.
     */
    public void setOrderItemResultRespDtoList(List<OrderItemResultRespDto> orderItemResultRespDtoList) {
        this.orderItemResultRespDtoList = orderItemResultRespDtoList;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SourceOrderResultMessageVo)) return false;
        final SourceOrderResultMessageVo other = (SourceOrderResultMessageVo) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$orderItemResultRespDtoList = this.getOrderItemResultRespDtoList();
        final Object other$orderItemResultRespDtoList = other.getOrderItemResultRespDtoList();
        // A null list matches only another null list; otherwise List.equals compares the elements
        // in order.
        if (this$orderItemResultRespDtoList == null ? other$orderItemResultRespDtoList != null : !this$orderItemResultRespDtoList.equals(other$orderItemResultRespDtoList))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof SourceOrderResultMessageVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderItemResultRespDtoList = this.getOrderItemResultRespDtoList();
        // Null counts as 43, so a message with no list hashes to 1 * 59 + 43 = 102.
        result = result * PRIME + ($orderItemResultRespDtoList == null ? 43 : $orderItemResultRespDtoList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Only the result list appears in the text; inherited order fields are not printed.
        return "SourceOrderResultMessageVo(orderItemResultRespDtoList=" + this.getOrderItemResultRespDtoList() + ")";
    }
}
