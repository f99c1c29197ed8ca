package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.OrderPriorityRuleReqDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 订单优先级规则服务接口
 *
 */
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-IOrderPriorityRuleApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/orderPriorityRule", url = "${yundt.cube.center.source.api:}")
@Api(tags = "订单优先级规则服务")
public interface IOrderPriorityRuleApi {

    /**
     * 新增订单优先级规则
     */
    @PostMapping("")
    @ApiOperation(value = "新增订单优先级规则", notes = "新增订单优先级规则")
    RestResponse<Long> addOrderPriorityRule(@RequestBody OrderPriorityRuleReqDto addReqDto);

    /**
     * 修改订单优先级规则
     */
    @PutMapping("")
    @ApiOperation(value = "修改订单优先级规则", notes = "修改订单优先级规则")
    RestResponse<Void> modifyOrderPriorityRule(@RequestBody OrderPriorityRuleReqDto modifyReqDto);

    /**
     * 删除订单优先级规则，多个id用‘,’隔开
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除订单优先级规则", notes = "删除订单优先级规则,多个用‘,’隔开")
    RestResponse<Void> removeOrderPriorityRule(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
