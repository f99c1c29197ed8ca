/*
 * Declares a Feign client for transaction process templates on tcbj-center-track, rooted at
 * /v1/track/process/template. It fetches one template by id or a page of templates matching a
 * filter string. The empty default of the url property lets the service name decide where calls
 * go, and the contextId sets this client apart from the others sharing that name.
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
 * 事务流程模板表服务
 *
 */
@Api(tags = "事务流程模板表服务")
@FeignClient(contextId = "com-direct-transaction-api-query-ITransactionProcessTemplateQueryApi", name = "tcbj-center-track", path = "/v1/track/process/template", url = "${tcbj.center.track.api:}")
public interface ITransactionProcessTemplateQueryApi {

    /**
     * Places the id in the path: id 3 sends GET /v1/track/process/template/3.
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询事务流程模板表", notes = "根据id查询事务流程模板表")
    RestResponse<TransactionProcessTemplateRespDto> queryById(@PathVariable("id") Long id);

    /**
     * filter encodes a TransactionProcessTemplateReqDto in one string; when pageNum and pageSize
     * are omitted the defaults of 1 and 10 ask for the first ten templates.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "事务流程模板表分页数据", notes = "根据filter查询条件查询事务流程模板表数据，filter=TransactionProcessTemplateReqDto")
    public RestResponse<PageInfo<TransactionProcessTemplateRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                      @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                      @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);

}
