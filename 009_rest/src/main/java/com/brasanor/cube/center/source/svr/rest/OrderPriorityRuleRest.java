/*
 * Provides document-level priority rules under /v1/orderPriorityRule. Add, modify and remove go to
 * the command service, while the lookups by id, by page and for the overall detail go to the query
 * service. Each method only relays its bound arguments and returns the service's RestResponse
 * untouched.
 */
package com.brasanor.cube.center.source.svr.rest;

import com.brasanor.cube.center.source.api.IOrderPriorityRuleApi;
import com.brasanor.cube.center.source.api.dto.request.OrderPriorityRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderPriorityRuleDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderPriorityRuleRespDto;
import com.brasanor.cube.center.source.api.query.IOrderPriorityRuleQueryApi;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 单据级优先级规则表 增删改查rest接口
 */
@RestController
@RequestMapping("/v1/orderPriorityRule")
public class OrderPriorityRuleRest implements IOrderPriorityRuleApi, IOrderPriorityRuleQueryApi {

    /**
     * Receives the add, modify and remove calls.
     */
    @Resource
    private IOrderPriorityRuleApi orderPriorityRuleApi;

    /**
     * Receives the id, paged and detail lookups.
     */
    @Resource
    private IOrderPriorityRuleQueryApi orderPriorityRuleQueryApi;

    @Override
    public RestResponse<Long> addOrderPriorityRule(@RequestBody OrderPriorityRuleReqDto addReqDto) {
        return orderPriorityRuleApi.addOrderPriorityRule(addReqDto);
    }

    @Override
    public RestResponse<Void> modifyOrderPriorityRule(@RequestBody OrderPriorityRuleReqDto modifyReqDto) {
        return orderPriorityRuleApi.modifyOrderPriorityRule(modifyReqDto);
    }

    @Override
    public RestResponse<Void> removeOrderPriorityRule( @PathVariable(value = "ids")String ids,
                                                 @RequestParam(value = "instanceId")  Long instanceId){
       // ids arrives as one unparsed path string. The required instanceId query parameter must be
       // present, or Spring refuses the request with a 400.
       return orderPriorityRuleApi.removeOrderPriorityRule(ids,instanceId);
   }

    @Override
    public RestResponse<OrderPriorityRuleRespDto> queryById(@PathVariable("id") Long id) {
        return orderPriorityRuleQueryApi.queryById(id);
    }

    @Override
    public RestResponse<PageInfo<OrderPriorityRuleRespDto>> queryByPage(@RequestBody OrderPriorityRuleReqDto dto) {
        // The paging and filter criteria are read from the JSON body DTO.
        return orderPriorityRuleQueryApi.queryByPage(dto);
    }

    @Override
    public RestResponse<OrderPriorityRuleDetailRespDto> queryDetail() {
        // Takes no argument and returns one detail DTO, which is built by the query service.
        return orderPriorityRuleQueryApi.queryDetail();
    }
}
