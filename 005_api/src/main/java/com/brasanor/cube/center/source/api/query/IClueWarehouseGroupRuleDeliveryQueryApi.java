/*
 * Feign client for the delivery-warehouse priority sub-rules within warehouse-group settings, read
 * from the source service by id or as filtered pages. It has the same shape as the group and
 * group-rule clients, one level deeper in the path. Each call is a GET whose result is wrapped in
 * RestResponse.
 */
package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleDeliveryRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 寻源策略仓库分组配置子规则-发货仓优先级接口
 */
@Api(tags = "寻源策略仓库分组配置子规则-发货仓优先级服务")
@FeignClient(contextId = "com-brasanor-cube-center-source-api-query-IClueWarehouseGroupRuleDeliveryQueryApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/warehouse/group/rule/delivery", url = "${yundt.cube.center.source.api:}")
public interface IClueWarehouseGroupRuleDeliveryQueryApi {

    @GetMapping(value = {"/{id}"})
    @ApiOperation(value = "根据id查询寻源策略仓库分组配置子规则-发货仓优先级", notes = "根据id查询寻源策略仓库分组配置子规则-发货仓优先级")
    RestResponse<ClueWarehouseGroupRuleDeliveryRespDto> queryById(@PathVariable("id") Long id);

    /**
     * filter is declared required, while pageNum and pageSize fall back to 1 and 10. For example,
     * pageSize 5 with the default pageNum returns the first five rows.
     */
    @GetMapping(value = {"/page"})
    @ApiOperation(value = "寻源策略仓库分组配置子规则-发货仓优先级分页数据", notes = "根据filter查询条件查询寻源策略仓库分组配置子规则-发货仓优先级数据，filter=ClueWarehouseGroupRuleDeliveryReqDto")
    RestResponse<PageInfo<ClueWarehouseGroupRuleDeliveryRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                              @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                              @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);


}
