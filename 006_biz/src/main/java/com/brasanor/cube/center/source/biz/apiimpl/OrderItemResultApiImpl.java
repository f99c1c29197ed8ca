/*
 * Exposes the order result API by delegating each call unchanged to the injected service. Add
 * wraps the returned Long in a new RestResponse, modify and remove return RestResponse.VOID, and
 * service exceptions pass straight to the caller.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IOrderItemResultApi;
import com.brasanor.cube.center.source.api.dto.request.OrderItemResultReqDto;
import com.brasanor.cube.center.source.biz.service.IOrderItemResultService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 订单结果表 API 实现
 * </p>
 *
 */
@Service
public class OrderItemResultApiImpl implements IOrderItemResultApi {

    @Resource
    private IOrderItemResultService orderItemResultService;

    @Override
    public RestResponse<Long> addOrderItemResult(OrderItemResultReqDto addReqDto) {
        // The request is not null-checked before it reaches the service.
        return new RestResponse<Long>(orderItemResultService.addOrderItemResult(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyOrderItemResult(OrderItemResultReqDto modifyReqDto) {
        orderItemResultService.modifyOrderItemResult(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeOrderItemResult(String ids, Long instanceId) {
        // ids arrives as one String and reaches the service unsplit, along with instanceId.
        orderItemResultService.removeOrderItemResult(ids, instanceId);
        return RestResponse.VOID;
    }

}
