/*
 * Declares a Feign client for customer rule records under /v1/orderCustomerPriorityRule, which
 * sits outside the /v1/source prefix. Every call is a POST to a named sub-path, so add, save,
 * modify and remove are told apart by path rather than by verb. Save shares add's DTO but is meant
 * for imports.
 */
package com.brasanor.cube.center.source.api;

import com.brasanor.cube.center.source.api.dto.request.OrderCustomerPriorityRuleReqDto;
import com.brasanor.rest.RestResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * <p>
 * 客户规则表 服务类
 * </p>
 *
 */
@Api(tags = "客户规则表服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-IOrderCustomerPriorityRuleApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/orderCustomerPriorityRule", url = "${yundt.cube.center.source.api:}")
public interface IOrderCustomerPriorityRuleApi {

    /**
     * Posts the DTO to /add and returns the Long the server reports.
     */
    @PostMapping(value = "/add")
    @ApiOperation(value = "新增客户规则表", notes = "新增客户规则表")
    RestResponse<Long> addOrderCustomerPriorityRule(@RequestBody OrderCustomerPriorityRuleReqDto orderCustomerPriorityRuleReqDto);
    
    /**
     * Takes the same DTO as add. Its operation note marks it for imports with overwrite on save,
     * and how an existing record is matched is decided by the server.
     */
    @PostMapping(value = "/save")
    @ApiOperation(value = "新增客户规则表,导入用，要覆盖更新", notes = "新增客户规则表")
    RestResponse<Long> saveOrderCustomerPriorityRule(@RequestBody OrderCustomerPriorityRuleReqDto orderCustomerPriorityRuleReqDto);
    
    /**
     * Update is a POST to /modify, with no payload in the reply.
     */
    @PostMapping(value = "/modify")
    @ApiOperation(value="修改客户规则表", notes="修改客户规则表")
    RestResponse<Void> modifyOrderCustomerPriorityRule(@RequestBody OrderCustomerPriorityRuleReqDto orderCustomerPriorityRuleReqDto);

    /**
     * Removal is a POST with the id list in the body, not a DELETE with a path string.
     */
    @PostMapping(value = "/remove")
    @ApiOperation(value = "删除客户规则表", notes = "删除客户规则表")
    RestResponse<Void> removeOrderCustomerPriorityRule(@RequestBody List<Long> ids);
}
