/*
 * Gives read access to the supply chain's default customer priority rules. Each call is passed to
 * the injected priority rule service, and its result is wrapped in a RestResponse. Paging takes a
 * request DTO rather than a filter string with page arguments.
 */
package com.brasanor.cube.center.source.biz.apiimpl.query;

import com.brasanor.cube.center.source.api.dto.request.OrderCustomerPriorityRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderCustomerPriorityRuleRespDto;
import com.brasanor.cube.center.source.api.query.IOrderCustomerPriorityRuleQueryApi;
import com.brasanor.cube.center.source.biz.service.IOrderCustomerPriorityRuleService;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 供应链默认客户优先级 查询服务实现
 * </p>
 */
@Service
public class OrderCustomerPriorityRuleQueryApiImpl implements IOrderCustomerPriorityRuleQueryApi {

    @Resource
    private IOrderCustomerPriorityRuleService orderCustomerPriorityRuleService;

    @Override
    public RestResponse<OrderCustomerPriorityRuleRespDto> queryById(Long id) {
        return new RestResponse<>(orderCustomerPriorityRuleService.queryById(id));
    }

    /**
     * The request DTO carries both the query conditions and the paging values, and it is forwarded
     * as a whole to the service.
     */
    @Override
    public RestResponse<PageInfo<OrderCustomerPriorityRuleRespDto>> queryByPage(OrderCustomerPriorityRuleReqDto dto) {
        return new RestResponse<>(orderCustomerPriorityRuleService.queryByPage(dto));
    }
}
