/*
 * Adapts IOrderPriorityRuleApi to IOrderPriorityRuleService and adds no logic of its own. The add
 * call wraps the Long the service returns in a new RestResponse. Modify and remove make the
 * service call and then return the shared RestResponse.VOID.
 */
package com.brasanor.cube.center.source.biz.apiimpl;

import com.brasanor.cube.center.source.api.IOrderPriorityRuleApi;
import com.brasanor.cube.center.source.api.dto.request.OrderPriorityRuleReqDto;
import com.brasanor.cube.center.source.biz.service.IOrderPriorityRuleService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OrderPriorityRuleApiImpl implements IOrderPriorityRuleApi {

	@Resource
	private IOrderPriorityRuleService orderPriorityRuleService;

	@Override
	public RestResponse<Long> addOrderPriorityRule(OrderPriorityRuleReqDto addReqDto) {
		return new RestResponse<>(orderPriorityRuleService.addOrderPriorityRule(addReqDto));
	}

	@Override
	public RestResponse<Void> modifyOrderPriorityRule(OrderPriorityRuleReqDto modifyReqDto) {
		// RestResponse.VOID is reached only when the service returns normally; an exception skips
		// it and propagates to the caller.
		orderPriorityRuleService.modifyOrderPriorityRule(modifyReqDto);
		return RestResponse.VOID;
	}

	@Override
	public RestResponse<Void> removeOrderPriorityRule(String ids, Long instanceId) {
		orderPriorityRuleService.removeOrderPriorityRule(ids, instanceId);
        return RestResponse.VOID;
	}
}
