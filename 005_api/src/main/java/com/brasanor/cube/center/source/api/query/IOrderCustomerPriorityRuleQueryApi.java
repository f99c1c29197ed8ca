package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.request.OrderCustomerPriorityRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderCustomerPriorityRuleRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * <p>客户规则表服务接口</p>
 *
 */
@Api(tags = "客户规则表服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-query-IOrderCustomerPriorityRuleQueryApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/orderCustomerPriorityRule", url = "${yundt.cube.center.source.api:}")
public interface IOrderCustomerPriorityRuleQueryApi {

    /**
     * <p>根据id查询客户规则表</p>
     *
     * @param id 主键ID
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询客户规则表", notes = "根据id查询客户规则表")
    RestResponse<OrderCustomerPriorityRuleRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * <p>客户规则表分页列表查询</p>
     */
    @PostMapping(value = "/page")
    @ApiOperation(value = "客户规则表分页数据", notes = "根据filter查询条件查询客户规则表数据，filter=OrderCustomerPriorityRuleReqDto")
    RestResponse<PageInfo<OrderCustomerPriorityRuleRespDto>> queryByPage(@RequestBody OrderCustomerPriorityRuleReqDto reqDto);

}
