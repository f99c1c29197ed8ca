/*
 * Feign client for the track service's transaction process template details, mapped under
 * /v1/track/process/template/detail. It offers two GET lookups, each returned inside a
 * RestResponse. One fetches a single detail by id, and the other returns a PageHelper PageInfo
 * page of details chosen by a filter string.
 */
package com.brasanor.cube.center.track.api.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionProcessTemplateDetailRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Its contextId keeps it apart from the other clients of the same service.
 */
@FeignClient(contextId = "com-brasanor-cube-center-track-api-query-ITransactionProcessTemplateDetailQueryApi", name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/process/template/detail", url = "${yundt.cube.center.track.api:}")
@Api(tags = "事务流程模板明细表服务")
public interface ITransactionProcessTemplateDetailQueryApi {
    /**
     * The id becomes the last path segment, giving for example GET
     * /v1/track/process/template/detail/5 for id 5.
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询事务流程模板明细表", notes = "根据id查询事务流程模板明细表")
    RestResponse<TransactionProcessTemplateDetailRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * For pageNum 2 and pageSize 10, the request asks for the second block of ten matching
     * details, since PageHelper numbers pages from 1.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "事务流程模板明细表分页数据", notes = "根据filter查询条件查询事务流程模板明细表数据，filter=TransactionProcessTemplateDetailReqDto")
    RestResponse<PageInfo<TransactionProcessTemplateDetailRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                                @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                                @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);
}
