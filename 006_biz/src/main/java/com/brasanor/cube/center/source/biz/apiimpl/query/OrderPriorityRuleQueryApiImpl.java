/*
 * Gives read access to order source priority rules. Each call is passed to the injected priority
 * rule service, and its result is wrapped in a RestResponse. Besides lookup by id and paging
 * through a request DTO, there is a detail query that takes no arguments.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.request.OrderPriorityRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderPriorityRuleDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderPriorityRuleRespDto;
import com.brasanor.cube.center.source.api.query.IOrderPriorityRuleQueryApi;
import com.brasanor.cube.center.source.biz.service.IOrderPriorityRuleService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 订单来源优先级规则
 * 查询服务实现
 * </p>
 */
@Service
public class OrderPriorityRuleQueryApiImpl implements IOrderPriorityRuleQueryApi {

    @Resource
    private IOrderPriorityRuleService orderPriorityRuleService;

    @Override
    public RestResponse<OrderPriorityRuleRespDto> queryById(Long id) {
        return new RestResponse<>(orderPriorityRuleService.queryById(id));
    }

    /**
     * Both the conditions and the paging values travel inside the DTO, which the service reads as
     * a whole.
     */
    @Override
    public RestResponse<PageInfo<OrderPriorityRuleRespDto>> queryByPage(OrderPriorityRuleReqDto dto) {
        return new RestResponse<>(orderPriorityRuleService.queryByPage(dto));
    }

    /**
     * Takes no id or filter, so the service alone decides which rule detail comes back.
     */
    @Override
    public RestResponse<OrderPriorityRuleDetailRespDto> queryDetail() {
        return new RestResponse<>(orderPriorityRuleService.queryDetail());
    }
}
