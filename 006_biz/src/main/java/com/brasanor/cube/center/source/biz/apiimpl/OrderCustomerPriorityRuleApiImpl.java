/*
 * Exposes the customer priority rule API by delegating to the injected service. It has both add
 * and save entry points, and each wraps the service's Long in a new RestResponse; modify returns
 * RestResponse.VOID. Unlike most facades here, remove takes a List of Long ids instead of an id
 * string plus instanceId.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IOrderCustomerPriorityRuleApi;
import com.brasanor.cube.center.source.api.dto.request.OrderCustomerPriorityRuleReqDto;
import com.brasanor.cube.center.source.biz.service.IOrderCustomerPriorityRuleService;
import com.brasanor.rest.RestResponse;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 客户优先级规则 API 实现
 * </p>
 *
 */
@Service
public class OrderCustomerPriorityRuleApiImpl implements IOrderCustomerPriorityRuleApi {

    @Resource
    private IOrderCustomerPriorityRuleService orderCustomerPriorityRuleService;

    @Override
    public RestResponse<Long> addOrderCustomerPriorityRule(OrderCustomerPriorityRuleReqDto addReqDto) {
        return new RestResponse<Long>(orderCustomerPriorityRuleService.addOrderCustomerPriorityRule(addReqDto));
    }

    @Override
    public RestResponse<Long> saveOrderCustomerPriorityRule(OrderCustomerPriorityRuleReqDto addReqDto) {
        // Save calls a different service method from add; whether it inserts or updates is decided
        // by the service, not here.
        return new RestResponse<Long>(orderCustomerPriorityRuleService.saveOrderCustomerPriorityRule(addReqDto));
    }

    @Override
    public RestResponse<Void> modifyOrderCustomerPriorityRule(OrderCustomerPriorityRuleReqDto modifyReqDto) {
        orderCustomerPriorityRuleService.modifyOrderCustomerPriorityRule(modifyReqDto);
        return RestResponse.VOID;
    }

    @Override
    public RestResponse<Void> removeOrderCustomerPriorityRule(List<Long> ids) {
        // The list is passed on whole, with no null or empty check here.
        orderCustomerPriorityRuleService.removeOrderCustomerPriorityRule(ids);
        return RestResponse.VOID;
    }

}
