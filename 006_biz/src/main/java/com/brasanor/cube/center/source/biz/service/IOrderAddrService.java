/*
 * Declares the order address service: add, modify, remove by operator and id, reads by address id
 * or by order id, and paged reads over a filter string.
 */
package com.brasanor.cube.center.source.biz.service;

import com.brasanor.cube.center.source.api.dto.request.OrderAddrReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderAddrRespDto;
import com.github.pagehelper.PageInfo;

public interface IOrderAddrService {
	public Long addOrderAddr(OrderAddrReqDto orderAddrReqDto);

    public void modifyOrderAddr(OrderAddrReqDto orderAddrReqDto);

    public void removeOrderAddr(String operator, Long id);

	public OrderAddrRespDto queryById(Long id);

	/**
	 * Keyed by the order's id, not the address id used by queryById, and returns a single DTO.
	 */
	public OrderAddrRespDto queryByOrderId(Long orderId);

    public PageInfo<OrderAddrRespDto> queryByPage(String filter, Integer pageNum, Integer pageSize);
}
