/*
 * Declares a Feign client for the per-item result details of sourcing, mapped under
 * /v1/source/order/item/result/. It uses the same service-name and URL properties as the other
 * source clients, with its own contextId. Add and modify share the base path and are told apart by
 * verb.
 */
package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.OrderItemResultReqDto;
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
 * <p>
 * 寻源商品结果明细 服务类
 * </p>
 *
 */
@Api(tags = "寻源商品结果明细服务")
@FeignClient(contextId = "com-brasanor-cube-center-source-api-IOrderItemResultApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/order/item/result/", url = "${yundt.cube.center.source.api:}")
public interface IOrderItemResultApi {

    /**
     * The empty mapping posts to the base path, and the reply carries the Long the server returns.
     */
    @PostMapping("")
    @ApiOperation(value = "新增寻源商品结果明细", notes = "新增寻源商品结果明细")
    RestResponse<Long> addOrderItemResult(@RequestBody OrderItemResultReqDto orderItemResultReqDto);

    /**
     * Uses the same path as add, and the PUT verb alone makes this an update with no payload.
     */
    @PutMapping("")
    @ApiOperation(value="修改寻源商品结果明细", notes="修改寻源商品结果明细")
    RestResponse<Void> modifyOrderItemResult(@RequestBody OrderItemResultReqDto orderItemResultReqDto);

    /**
     * ids goes as a single path string and instanceId as a query parameter, matching the other
     * order delete calls.
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除寻源商品结果明细", notes = "删除寻源商品结果明细")
    RestResponse<Void> removeOrderItemResult(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
