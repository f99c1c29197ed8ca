/*
 * Declares a Feign client for the items of a sourcing order, mapped under /v1/source/order/item/
 * on the source service. Add and modify use the base path and differ only by verb. Delete puts the
 * ids in the path and instanceId in the query.
 */
package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.OrderItemReqDto;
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
 * 寻源单商品 服务类
 * </p>
 *
 */
@Api(tags = "寻源单商品服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-IOrderItemApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/order/item/", url = "${yundt.cube.center.source.api:}")
public interface IOrderItemApi {

    /**
     * The empty mapping posts the DTO to the base path and returns the server's Long.
     */
    @PostMapping("")
    @ApiOperation(value = "新增寻源单商品", notes = "新增寻源单商品")
    RestResponse<Long> addOrderItem(@RequestBody OrderItemReqDto orderItemReqDto);

    /**
     * Uses the same path as add, and PUT selects the update, which returns no payload.
     */
    @PutMapping("")
    @ApiOperation(value="修改寻源单商品", notes="修改寻源单商品")
    RestResponse<Void> modifyOrderItem(@RequestBody OrderItemReqDto orderItemReqDto);

    /**
     * Sends ids as one path segment string and instanceId as a query parameter, for example DELETE
     * .../item/4?instanceId=1.
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除寻源单商品", notes = "删除寻源单商品")
    RestResponse<Void> removeOrderItem(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
