/*
 * Declares a Feign client for main transactions on tcbj-center-track, rooted at /v1/track, the
 * base that the node, record and template paths extend. The url property defaults to empty, so the
 * service name decides where calls go, and the contextId tells this client apart from the others
 * with that name.
 */
package com.brasanor.cube.center.track.api.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 主事务表服务
 *
 */
@Api(tags = "主事务表服务")
@FeignClient(contextId = "com-direct-transaction-api-query-ITransactionQueryApi", name = "tcbj-center-track", path = "/v1/track", url = "${tcbj.center.track.api:}")
public interface ITransactionQueryApi {

    /**
     * Takes the id as the last path segment, so id 10 sends GET /v1/track/10.
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询主事务表", notes = "根据id查询主事务表")
    RestResponse<TransactionRespDto> queryById(@PathVariable("id") Long id);

    /**
     * Calls /v1/track/page with filter standing for a TransactionReqDto; pageNum and pageSize
     * default to 1 and 10.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "主事务表分页数据", notes = "根据filter查询条件查询主事务表数据，filter=TransactionReqDto")
    public RestResponse<PageInfo<TransactionRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                      @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                      @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);

}
