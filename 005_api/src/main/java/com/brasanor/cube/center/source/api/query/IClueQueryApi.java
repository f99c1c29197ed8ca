/*
 * Feign client for reading sourcing strategies from the source service: a plain record by id, a
 * detail view by id, and filtered pages. Its contextId differs from the other clients that share
 * this service name, which lets each interface keep its own Feign configuration.
 */
package com.brasanor.cube.center.source.api.query;

import com.brasanor.cube.center.source.api.dto.response.ClueActRespDto;
import com.brasanor.cube.center.source.api.dto.response.ClueRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 寻源策略接口
 */
@Api(tags = "寻源策略服务")
@FeignClient(contextId = "com-brasanor-yundt-cube-center-source-api-query-IClueQueryApi", name = "${yundt.cube.center.source.api.name:yundt-cube-center-source}", path = "/v1/source/clue/", url = "${yundt.cube.center.source.api:}")
public interface IClueQueryApi {

    /**
     * Returns ClueRespDto; the other by-id call, queryActRespById, returns ClueActRespDto instead.
     */
    @GetMapping(value = {"/{id}"})
    @ApiOperation(value = "根据id查询寻源策略", notes = "根据id查询寻源策略")
    RestResponse<ClueRespDto> queryById(@PathVariable("id") Long id);

    /**
     * The extra detail segment keeps this route apart from /{id}, which matches a single segment
     * only.
     */
    @GetMapping(value = {"/detail/{id}"})
    @ApiOperation(value = "根据id查询寻源策略", notes = "根据id查询寻源策略")
    RestResponse<ClueActRespDto> queryActRespById(@PathVariable("id") Long id);

    /**
     * filter is mandatory. Paging defaults to page 1 of 10 rows, with pages counted from 1.
     */
    @GetMapping(value = {"/page"})
    @ApiOperation(value = "寻源策略分页数据", notes = "根据filter查询条件查询寻源策略数据，filter=ClueReqDto")
    RestResponse<PageInfo<ClueRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                    @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                    @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);


}
