/*
 * Declares a Feign client for sourcing orders under /v1/source/order/, sharing its service-name
 * and URL properties with the other source clients. Create and update hit the same base path and
 * are told apart only by HTTP verb. Delete carries the ids in the path.
 */
package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.OrderReqDto;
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
 * 寻源单 服务类
 * </p>
 *
 */
@Api(tags = "寻源单服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-IOrderApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/order/", url = "${yundt.cube.center.source.api:}")
public interface IOrderApi {

    /**
     * The empty mapping means the POST goes to the base path, and the server's Long comes back in
     * RestResponse.
     */
    @PostMapping("")
    @ApiOperation(value = "新增寻源单", notes = "新增寻源单")
    RestResponse<Long> addOrder(@RequestBody OrderReqDto orderReqDto);

    /**
     * Uses the same path as create, and PUT selects the update, which returns no payload.
     */
    @PutMapping("")
    @ApiOperation(value="修改寻源单", notes="修改寻源单")
    RestResponse<Void> modifyOrder(@RequestBody OrderReqDto orderReqDto);

    /**
     * Pairs the ids path string with a required instanceId query parameter, as the item and
     * address clients also do.
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除寻源单", notes = "删除寻源单")
    RestResponse<Void> removeOrder(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
