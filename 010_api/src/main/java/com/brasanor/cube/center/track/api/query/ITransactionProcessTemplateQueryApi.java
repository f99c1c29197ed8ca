/*
 * Feign client that reads transaction process templates from the track service, either one
 * template by id or a filtered page, through GET requests under /v1/track/process/template. The
 * template detail client maps the longer path /v1/track/process/template/detail.
 */
package com.brasanor.cube.center.track.api.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionProcessTemplateRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * When its property is unset, the service name defaults to yundt-cube-center-track, the same
 * default the other track clients use.
 */
@FeignClient(contextId = "com-direct-transaction-api-query-ITransactionProcessTemplateQueryApi", name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/process/template", url = "${yundt.cube.center.track.api:}")
@Api(tags = "事务流程模板表服务")
public interface ITransactionProcessTemplateQueryApi {
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询事务流程模板表", notes = "根据id查询事务流程模板表")
    RestResponse<TransactionProcessTemplateRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * filter is required. Leaving out pageNum and pageSize falls back to the declared page 1 with
     * size 10.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "事务流程模板表分页数据", notes = "根据filter查询条件查询事务流程模板表数据，filter=TransactionProcessTemplateReqDto")
    RestResponse<PageInfo<TransactionProcessTemplateRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                          @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                          @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);
}
