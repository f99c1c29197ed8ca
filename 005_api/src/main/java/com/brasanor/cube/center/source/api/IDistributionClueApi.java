/*
 * Declares a Feign client that turns each method into an HTTP call to the remote source service
 * under /v1/source/distributionClue, with every reply wrapped in RestResponse. The service name
 * and base URL come from properties. When the URL is left at its empty default, Feign locates the
 * service by name.
 */
package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.DistributionClueReqDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>
 * 订单自动配货策略 服务类
 * </p>
 *
 */
@Api(tags = "订单自动配货策略服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-IDistributionClueApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/distributionClue", url = "${yundt.cube.center.source.api:}")
public interface IDistributionClueApi {

    /**
     * Posts the whole DTO as the request body and passes back the Long that the server puts in the
     * response.
     */
    @PostMapping(value = "/add")
    @ApiOperation(value = "新增订单自动配货策略", notes = "新增订单自动配货策略")
    RestResponse<Long> addDistributionClue(@RequestBody DistributionClueReqDto distributionClueReqDto);

    /**
     * This is a POST, like the add call. The reply carries only status, with no payload.
     */
    @PostMapping(value = "/modify")
    @ApiOperation(value="修改订单自动配货策略", notes="修改订单自动配货策略")
    RestResponse<Void> modifyDistributionClue(@RequestBody DistributionClueReqDto distributionClueReqDto);

    /**
     * ids fills a single path segment as one string, and instanceId goes in the query string, for
     * example DELETE .../distributionClue/12?instanceId=3.
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除订单自动配货策略", notes = "删除订单自动配货策略")
    RestResponse<Void> removeDistributionClue(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
