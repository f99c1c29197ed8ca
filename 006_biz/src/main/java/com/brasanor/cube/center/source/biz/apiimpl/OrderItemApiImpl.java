/*
 * Exposes the order item API by forwarding add, modify and remove to the injected order item
 * service. Add returns the service's Long inside a new RestResponse, and modify and remove return
 * RestResponse.VOID once the service returns.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IOrderItemApi;
import com.brasanor.cube.center.source.api.dto.request.OrderItemReqDto;
import com.brasanor.cube.center.source.biz.service.IOrderItemService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 订单商品表 API 实现
 * </p>
 *
 */
@Service
public class OrderItemApiImpl implements IOrderItemApi {

    @Resource
    private IOrderItemService orderItemService;

    @Override
    public RestResponse<Long> addOrderItem(OrderItemReqDto addReqDto) {
        return new RestResponse<Long>(orderItemService.addOrderItem(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyOrderItem(OrderItemReqDto modifyReqDto) {
        orderItemService.modifyOrderItem(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeOrderItem(String ids, Long instanceId) {
        orderItemService.removeOrderItem(ids, instanceId);
        return RestResponse.VOID;
    }

}
