/*
 * Feign client for reading the sub-rules of warehouse-group settings in sourcing strategies from
 * the source service. A lookup by id returns one ClueWarehouseGroupRuleRespDto, and a paged query
 * returns a PageInfo of them, both wrapped in RestResponse. Delivery-warehouse priority sub-rules
 * are served by a separate client under a deeper path.
 */
package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRuleRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 寻源策略仓库分组配置子规则接口
 */
@Api(tags = "寻源策略仓库分组配置子规则服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-query-IClueWarehouseGroupRuleQueryApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/warehouse/group/rule", url = "${yundt.cube.center.source.api:}")
public interface IClueWarehouseGroupRuleQueryApi {

    /**
     * Issues GET .../warehouse/group/rule/{id}, so id 12 fetches that single sub-rule.
     */
    @GetMapping(value = {"/{id}"})
    @ApiOperation(value = "根据id查询寻源策略仓库分组配置子规则", notes = "根据id查询寻源策略仓库分组配置子规则")
    RestResponse<ClueWarehouseGroupRuleRespDto> queryById(@PathVariable("id") Long id);

    /**
     * Only filter is required; unset paging parameters default to page 1 with 10 rows per page.
     */
    @GetMapping(value = {"/page"})
    @ApiOperation(value = "寻源策略仓库分组配置子规则分页数据", notes = "根据filter查询条件查询寻源策略仓库分组配置子规则数据，filter=ClueWarehouseGroupRuleReqDto")
    RestResponse<PageInfo<ClueWarehouseGroupRuleRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                      @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                      @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);


}
