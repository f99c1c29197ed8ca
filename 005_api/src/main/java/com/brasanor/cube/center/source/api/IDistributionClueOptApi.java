/*
 * Declares a Feign client for operations on distribution strategies, mapped under
 * /v1/source/distributionClue/opt on the same property-driven service as the other source clients.
 * Its own contextId keeps its Feign configuration apart, even though the service name is shared.
 * Every call here is a POST, including delete and enable, so nothing relies on other HTTP verbs.
 */
package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.DistributionClueActReqDto;
import com.brasanor.cube.center.source.api.dto.request.DistributionClueModifyActReqDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * <p>
 * 订单自动配货策略操作 服务类
 * </p>
 *
 */
@Api(tags = "订单配货策略操作服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-IDistributionClueOptApi",name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/distributionClue/opt", url = "${yundt.cube.center.source.api:}")
public interface IDistributionClueOptApi {
    
    /**
     * Takes a request DTO that differs from the plain strategy client's, and returns the Long the
     * server reports.
     */
    @PostMapping(value = "/add")
    @ApiOperation(value = "新增订单配货策略操作", notes = "新增订单配货策略操作")
    RestResponse<Long> addDistributionClueOpt(@RequestBody DistributionClueActReqDto distributionClueActReqDto);

    
    /**
     * Sends only the id of the strategy to copy, as a path segment, with no body. The returned
     * Long is whatever the server reports for the copy.
     */
    @PostMapping(value = "/copy/{id}")
    @ApiOperation(value = "订单配货策略复制操作", notes = "订单配货策略复制操作")
    RestResponse<Long> copyDistributionClueOpt(@PathVariable("id")Long id);

    /**
     * Editing uses its own modify DTO, and unlike the plain modify call it returns a Long.
     */
    @PostMapping(value = "/modify")
    @ApiOperation(value = "编辑订单配货策略操作", notes = "编辑订单配货策略操作")
    RestResponse<Long> modifyDistributionClueOpt(@RequestBody DistributionClueModifyActReqDto distributionClueActReqDto);

    /**
     * The trailing slash is part of the mapping, so the request goes to .../opt/delete/, with the
     * id list as the body.
     */
    @PostMapping(value = "/delete/")
    @ApiOperation(value = "删除订单配货策略操作", notes = "删除订单配货策略操作")
    RestResponse<Void> deleteDistributionClueOpt(@RequestBody List<Long> ids);
    
    /**
     * The path puts enable before id, but the parameters are declared id first. They bind by name,
     * so id 5 with enable "1" becomes .../open/1/5/.
     */
    @PostMapping(value = "/open/{enable}/{id}/")
    @ApiOperation(value = "启用/禁用订单配货策略操作", notes = "启用/禁用订单配货策略操作")
    RestResponse<Void> openEnable(@PathVariable("id") Long id,@PathVariable("enable") String enable);
    
}
