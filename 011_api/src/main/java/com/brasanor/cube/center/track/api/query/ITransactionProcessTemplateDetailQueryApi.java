/*
 * Declares a Feign client for the detail rows of transaction process templates, served by
 * tcbj-center-track under /v1/track/process/template/detail. It offers a lookup by id and a paged
 * search over a filter string. With the url property unset the url is empty and the service name
 * is used to reach it, while the contextId separates this client from the others bound to the same
 * service name.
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
 * 事务流程模板明细表服务
 *
 */
@Api(tags = "事务流程模板明细表服务")
@FeignClient(name = "tcbj-center-track", contextId = "com-brasanor-cube-center-track-api-query-ITransactionProcessTemplateDetailQueryApi", path = "/v1/track/process/template/detail", url = "${tcbj.center.track.api:}")
public interface ITransactionProcessTemplateDetailQueryApi {

    /**
     * An id of 5 is sent as GET /v1/track/process/template/detail/5, and the row comes back in a
     * RestResponse.
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询事务流程模板明细表", notes = "根据id查询事务流程模板明细表")
    RestResponse<TransactionProcessTemplateDetailRespDto> queryById(@PathVariable("id") Long id);

    /**
     * filter holds the conditions of a TransactionProcessTemplateDetailReqDto in a single string.
     * Page numbers count from 1, so pageNum 1 with pageSize 10 asks for the first ten rows; both
     * values are optional.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "事务流程模板明细表分页数据", notes = "根据filter查询条件查询事务流程模板明细表数据，filter=TransactionProcessTemplateDetailReqDto")
    public RestResponse<PageInfo<TransactionProcessTemplateDetailRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                      @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                      @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);

}
