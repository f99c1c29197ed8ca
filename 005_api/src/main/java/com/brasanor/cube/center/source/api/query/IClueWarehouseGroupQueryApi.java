/*
 * Feign client that reads the warehouse-group settings of sourcing strategies from the source
 * service. Requests go to the service resolved by name unless the url property is set, in which
 * case that fixed address is used. Each path is appended to the group prefix.
 */
package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.ClueWarehouseGroupRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 寻源策略仓库分组配置接口
 */
@Api(tags = "寻源策略仓库分组配置服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-query-IClueWarehouseGroupQueryApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/warehouse/group/", url = "${yundt.cube.center.source.api:}")
public interface IClueWarehouseGroupQueryApi {

    /**
     * Single lookup by id; the result arrives inside RestResponse rather than as a bare DTO.
     */
    @GetMapping(value = {"/{id}"})
    @ApiOperation(value = "根据id查询寻源策略仓库分组配置", notes = "根据id查询寻源策略仓库分组配置")
    RestResponse<ClueWarehouseGroupRespDto> queryById(@PathVariable("id") Long id);

    /**
     * Paging happens on the server: pageNum and pageSize are optional query parameters defaulting
     * to 1 and 10. So pageNum 3 with pageSize 20 asks for rows 41 to 60.
     */
    @GetMapping(value = {"/page"})
    @ApiOperation(value = "寻源策略仓库分组配置分页数据", notes = "根据filter查询条件查询寻源策略仓库分组配置数据，filter=ClueWarehouseGroupReqDto")
    RestResponse<PageInfo<ClueWarehouseGroupRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                  @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                  @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);


}
