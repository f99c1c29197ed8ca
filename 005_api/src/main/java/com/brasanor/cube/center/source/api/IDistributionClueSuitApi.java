/*
 * Declares a Feign client that sends add, modify and delete calls for the applicable attributes of
 * distribution strategies to /v1/source/distributionClueSuit. The service name and URL properties
 * are the same as the other source clients use. An empty URL default leaves the lookup to the
 * service name.
 */
package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.DistributionClueSuitReqDto;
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
 * 自动配货策略适用属性 服务类
 * </p>
 *
 */
@Api(tags = "自动配货策略适用属性服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-IDistributionClueSuitApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/distributionClueSuit", url = "${yundt.cube.center.source.api:}")
public interface IDistributionClueSuitApi {

    /**
     * Posts the whole DTO as the body and hands back the server's Long inside RestResponse.
     */
    @PostMapping(value = "/add")
    @ApiOperation(value = "新增自动配货策略适用属性", notes = "新增自动配货策略适用属性")
    RestResponse<Long> addDistributionClueSuit(@RequestBody DistributionClueSuitReqDto distributionClueSuitReqDto);

    /**
     * Modify is also a POST, to /modify, rather than a PUT, and returns no payload.
     */
    @PostMapping(value = "/modify")
    @ApiOperation(value="修改自动配货策略适用属性", notes="修改自动配货策略适用属性")
    RestResponse<Void> modifyDistributionClueSuit(@RequestBody DistributionClueSuitReqDto distributionClueSuitReqDto);

    /**
     * ids travels as one path segment string, with instanceId as a query parameter beside it.
     */
    @DeleteMapping(value = "/{ids}")
    @ApiOperation(value = "删除自动配货策略适用属性", notes = "删除自动配货策略适用属性")
    RestResponse<Void> removeDistributionClueSuit(@PathVariable("ids") String ids, @RequestParam("instanceId") Long instanceId);
}
