package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.request.OrderPriorityRuleReqDto;
import com.brasanor.cube.center.source.api.dto.response.OrderPriorityRuleDetailRespDto;
import com.brasanor.cube.center.source.api.dto.response.OrderPriorityRuleRespDto;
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
 * <p>订单优先级规则表服务接口</p>
 *
 */
@Api(tags = "订单优先级规则表服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-query-IOrderPriorityRuleQueryApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/orderPriorityRule", url = "${yundt.cube.center.source.api:}")
public interface IOrderPriorityRuleQueryApi {

    /**
     * <p>根据id查询订单优先级规则表</p>
     *
     * @param id 主键ID
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询订单优先级规则表", notes = "根据id查询订单优先级规则表")
    RestResponse<OrderPriorityRuleRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * <p>订单优先级规则表分页列表查询</p>
     */
    @PostMapping(value = "/page")
    @ApiOperation(value = "订单优先级规则表分页数据", notes = "根据filter查询条件查询订单优先级规则表数据，filter=OrderPriorityRuleReqDto")
    RestResponse<PageInfo<OrderPriorityRuleRespDto>> queryByPage(@RequestBody OrderPriorityRuleReqDto reqDto);


    /**
     * <p>查询订单优先级详情-客户信息</p>
     */
    @GetMapping(value = "/queryDetail")
    @ApiOperation(value = "查询订单优先级详情-客户信息", notes = "查询订单优先级详情-客户信息")
    RestResponse<OrderPriorityRuleDetailRespDto> queryDetail();
}
