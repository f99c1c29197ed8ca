/*
 * Declares a Feign client for the delivery address of a sourcing order, mapped under
 * /v1/source/order/addr/ on the source service. Add and modify reuse that base path and differ
 * only by verb, POST versus PUT. Delete appends the ids to the path.
 */
package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.OrderAddrReqDto;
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
 * 寻源单收货地址 服务类
 * </p>
 *
 */
@Api(tags = "寻源单收货地址服务")
@FeignClient(contextId = "com-brasanor-cube-center-source-api-IOrderAddrApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/order/addr/", url = "${yundt.cube.center.source.api:}")
public interface IOrderAddrApi {

    /**
     * The empty mapping posts to the base path itself, and the reply carries the Long the server
     * returns.
     */
    @PostMapping("")
    @ApiOperation(value = "新增寻源单收货地址", notes = "新增寻源单收货地址")
    RestResponse<Long> addOrderAddr(@RequestBody OrderAddrReqDto orderAddrReqDto);

    /**
     * Uses the same path as add, and the PUT verb alone marks this as an update.
     */
    @PutMapping("")
    @ApiOperation(value="修改寻源单收货地址", notes="修改寻源单收货地址")
    RestResponse<Void> modifyOrderAddr(@RequestBody OrderAddrReqDto orderAddrReqDto);

    /**
     * ids fills one path segment and instanceId the query string, for example DELETE
     * .../addr/7?instanceId=2.
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除寻源单收货地址", notes = "删除寻源单收货地址")
    RestResponse<Void> removeOrderAddr(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
