/*
 * Detail view of a sourcing order, extending OrderRespDto with the order's item lines and its
 * delivery address. Equality, hashing and toString are written out by hand here, and each covers
 * only the two fields this class declares. canEqual follows the usual symmetric-equality pattern:
 * a subclass that overrides it will refuse to be equal to a plain instance.
 */
package com.brasanor.cube.center.source.api.dto.response;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 寻源单详情
 *
 */
@ApiModel(value = "OrderDetailRespDto", description = "寻源单详情")
public class OrderDetailRespDto extends OrderRespDto {

	/**
	 * Held by reference, so a caller that still holds the list can change the items after setting
	 * it.
	 */
	@ApiModelProperty(name = "orderItemRespDtoList", value = "寻源单商品集合")
	private List<OrderItemRespDto> orderItemRespDtoList;

	@ApiModelProperty(name = "orderAddrRespDto", value = "寻源单收货地址")
	private OrderAddrRespDto orderAddrRespDto;

	public List<OrderItemRespDto> getOrderItemRespDtoList() {
		return this.orderItemRespDtoList;
	}

	public OrderAddrRespDto getOrderAddrRespDto() {
		return this.orderAddrRespDto;
	}

	public void setOrderItemRespDtoList(final List<OrderItemRespDto> orderItemRespDtoList) {
		this.orderItemRespDtoList = orderItemRespDtoList;
	}

	public void setOrderAddrRespDto(final OrderAddrRespDto orderAddrRespDto) {
		this.orderAddrRespDto = orderAddrRespDto;
	}

	/**
	 * Two details whose inherited order fields differ still compare equal when their item lists
	 * and addresses match, because no superclass state is checked.
	 */
	@Override
	public boolean equals(final Object o) {
		if ( o == this ) {
			return true;
		}
		if ( !( o instanceof OrderDetailRespDto ) ) {
			return false;
		}
		OrderDetailRespDto other = (OrderDetailRespDto) o;
		// The other object is asked as well, so that a subclass which narrows canEqual keeps
		// equals symmetric.
		if ( !other.canEqual( (Object) this ) ) {
			return false;
		}
		Object this$orderItemRespDtoList = getOrderItemRespDtoList();
		Object other$orderItemRespDtoList = other.getOrderItemRespDtoList();
		// Null on both sides counts as equal; otherwise List.equals compares the items one by one,
		// in order.
		if ( ( this$orderItemRespDtoList == null ) ? ( other$orderItemRespDtoList != null )
				: !this$orderItemRespDtoList.equals( other$orderItemRespDtoList ) ) {
			return false;
		}
		Object this$orderAddrRespDto = getOrderAddrRespDto();
		Object other$orderAddrRespDto = other.getOrderAddrRespDto();
		if ( ( this$orderAddrRespDto == null ) ? ( other$orderAddrRespDto != null )
				: !this$orderAddrRespDto.equals( other$orderAddrRespDto ) ) {
			return false;
		}
		return true;
	}

	/**
	 * Subclasses that add fields override this to return true only for their own type.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof OrderDetailRespDto;
	}

	@Override
	public int hashCode() {
		// Each field folds in as result*59 plus its hash, with 43 standing in for null; when both
		// fields are null this gives (1*59+43)*59+43 = 6061.
		int PRIME = 59;
		int result = 1;
		Object $orderItemRespDtoList = getOrderItemRespDtoList();
		result = result * PRIME + ( ( $orderItemRespDtoList == null ) ? 43 : $orderItemRespDtoList.hashCode() );
		Object $orderAddrRespDto = getOrderAddrRespDto();
		result = result * PRIME + ( ( $orderAddrRespDto == null ) ? 43 : $orderAddrRespDto.hashCode() );
		return result;
	}

	@Override
	public String toString() {
		// Inherited order fields are left out of this text, just as they are left out of equals.
		return "OrderDetailRespDto(orderItemRespDtoList=" + getOrderItemRespDtoList() +
				", orderAddrRespDto=" + getOrderAddrRespDto() +
				")";
	}
}
