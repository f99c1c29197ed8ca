/*
 * Feign client for the attributes a sourcing strategy applies to, offering lookup by id and
 * filtered paging against the source service. Every call returns a RestResponse envelope, so
 * callers unwrap it before using the DTO or PageInfo inside.
 */
package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.ClueSuitAttributeRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 寻源策略适用属性接口
 */
@Api(tags = "寻源策略适用属性服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-query-IClueSuitAttributeQueryApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/suit/attribute/", url = "${yundt.cube.center.source.api:}")
public interface IClueSuitAttributeQueryApi {

    /**
     * The id fills the path variable, giving a GET on .../suit/attribute/{id}.
     */
    @GetMapping(value = {"/{id}"})
    @ApiOperation(value = "根据id查询寻源策略适用属性", notes = "根据id查询寻源策略适用属性")
    RestResponse<ClueSuitAttributeRespDto> queryById(@PathVariable("id") Long id);

    /**
     * The filter string is required. A call that sets only filter fetches pageNum 1 with pageSize
     * 10, which is rows 1 to 10.
     */
    @GetMapping(value = {"/page"})
    @ApiOperation(value = "寻源策略适用属性分页数据", notes = "根据filter查询条件查询寻源策略适用属性数据，filter=ClueSuitAttributeReqDto")
    RestResponse<PageInfo<ClueSuitAttributeRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                 @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                 @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);


}
