/*
 * Declares a Feign client that reads transaction nodes from the tcbj-center-track service under
 * /v1/track/node, either one by id or a page at a time. The url property defaults to empty, so the
 * client is found by service name unless that property is set; contextId keeps it apart from the
 * other clients sharing that name.
 */
package com.brasanor.cube.center.track.api.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 事务节点表服务
 *
 */
@Api(tags = "事务节点表服务")
@FeignClient(contextId = "com-direct-transaction-api-query-ITransactionNodeQueryApi", name = "tcbj-center-track", path = "/v1/track/node", url = "${tcbj.center.track.api:}")
public interface ITransactionNodeQueryApi {

    /**
     * For id 42 this sends GET /v1/track/node/42 and returns the node inside a RestResponse.
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询事务节点表", notes = "根据id查询事务节点表")
    RestResponse<TransactionNodeRespDto> queryById(@PathVariable("id") Long id);

    /**
     * filter carries the conditions of a TransactionNodeReqDto as one string; pageNum and pageSize
     * default to 1 and 10 when left out.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "事务节点表分页数据", notes = "根据filter查询条件查询事务节点表数据，filter=TransactionNodeReqDto")
    public RestResponse<PageInfo<TransactionNodeRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                      @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                      @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);

}
