/*
 * Exposes the main order API as a pass-through to the injected order service. Add wraps the
 * returned Long in a new RestResponse, modify and remove return RestResponse.VOID, and nothing is
 * validated or caught here.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IOrderApi;
import com.brasanor.cube.center.source.api.dto.request.OrderReqDto;
import com.brasanor.cube.center.source.biz.service.IOrderService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 主订单表 API 实现
 * </p>
 *
 */
@Service
public class OrderApiImpl implements IOrderApi {

    @Resource
    private IOrderService orderService;

    @Override
    public RestResponse<Long> addOrder(OrderReqDto addReqDto) {
        // The body is exactly the Long the service returns.
        return new RestResponse<Long>(orderService.addOrder(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyOrder(OrderReqDto modifyReqDto) {
        orderService.modifyOrder(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeOrder(String ids, Long instanceId) {
        orderService.removeOrder(ids, instanceId);
        return RestResponse.VOID;
    }

}
