/*
 * Exposes the order address API by delegating add, modify and remove to the injected service.
 * Add's Long is placed in a new RestResponse and the other two return RestResponse.VOID, with
 * service exceptions left to propagate.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IOrderAddrApi;
import com.brasanor.cube.center.source.api.dto.request.OrderAddrReqDto;
import com.brasanor.cube.center.source.biz.service.IOrderAddrService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 订单地址 API 实现
 * </p>
 *
 */
@Service
public class OrderAddrApiImpl implements IOrderAddrApi {

    @Resource
    private IOrderAddrService orderAddrService;

    @Override
    public RestResponse<Long> addOrderAddr(OrderAddrReqDto addReqDto) {
        return new RestResponse<Long>(orderAddrService.addOrderAddr(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyOrderAddr(OrderAddrReqDto modifyReqDto) {
        orderAddrService.modifyOrderAddr(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeOrderAddr(String ids, Long instanceId) {
        // ids and instanceId are passed through unchecked and unsplit.
        orderAddrService.removeOrderAddr(ids, instanceId);
        return RestResponse.VOID;
    }

}
