/*
 * Exposes owner-level priority rules under /v1/orderCustomerPriorityRule. The write methods add,
 * save, modify and remove go to the command service, and the lookups by id and by page go to the
 * query service. Add and save are separate entry points that each reach their own service method.
 * Nothing is changed on the way in or out.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IOrderCustomerPriorityRuleApi;
import com.brasanor.cube.center.source.api.dto.request.OrderCustomerPriorityRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderCustomerPriorityRuleRespDto;
import com.brasanor.cube.center.source.api.query.IOrderCustomerPriorityRuleQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 货主级优先级规则表 增删改查rest接口
 */
@RestController
@RequestMapping("/v1/orderCustomerPriorityRule")
public class OrderCustomerPriorityRuleRest implements IOrderCustomerPriorityRuleApi, IOrderCustomerPriorityRuleQueryApi {

    /**
     * Target of the four write methods, including the separate save operation.
     */
    @Resource
    private IOrderCustomerPriorityRuleApi orderCustomerPriorityRuleApi;

    /**
     * Target of the id and paged lookups.
     */
    @Resource
    private IOrderCustomerPriorityRuleQueryApi orderCustomerPriorityRuleQueryApi;

    @Override
    public RestResponse<Long> addOrderCustomerPriorityRule(@RequestBody OrderCustomerPriorityRuleReqDto addReqDto) {
        return orderCustomerPriorityRuleApi.addOrderCustomerPriorityRule(addReqDto);
    }

    @Override
    public RestResponse<Long> saveOrderCustomerPriorityRule(OrderCustomerPriorityRuleReqDto addReqDto) {
        // Returns the Long produced by the service's save operation. Add, by contrast, calls
        // addOrderCustomerPriorityRule.
        return orderCustomerPriorityRuleApi.saveOrderCustomerPriorityRule(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyOrderCustomerPriorityRule(@RequestBody OrderCustomerPriorityRuleReqDto modifyReqDto) {
        return orderCustomerPriorityRuleApi.modifyOrderCustomerPriorityRule(modifyReqDto);
    }

    @Override
    public RestResponse<Void> removeOrderCustomerPriorityRule(@RequestBody List<Long> ids) {
        // Removal here takes a JSON array of numeric ids in the request body, not a path string.
        // An empty array is passed on as an empty list.
        return orderCustomerPriorityRuleApi.removeOrderCustomerPriorityRule(ids);
    }

    @Override
    public RestResponse<OrderCustomerPriorityRuleRespDto> queryById(@PathVariable("id") Long id) {
        return orderCustomerPriorityRuleQueryApi.queryById(id);
    }

    @Override
    public RestResponse<PageInfo<OrderCustomerPriorityRuleRespDto>> queryByPage(@RequestBody OrderCustomerPriorityRuleReqDto dto) {
        // Paging and filter criteria come inside the JSON body DTO.
        return orderCustomerPriorityRuleQueryApi.queryByPage(dto);
    }

}
