/*
 * Feign client for reading transaction node records from the track service. It fetches either a
 * single node by id or a page of nodes chosen by a filter string, both as GET requests under
 * /v1/track/node.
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
 * This contextId uses a different prefix from most clients in this package, but only its
 * uniqueness among clients of the same service matters.
 */
@FeignClient(contextId = "com-direct-transaction-api-query-ITransactionNodeQueryApi", name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/node", url = "${yundt.cube.center.track.api:}")
@Api(tags = "事务节点表服务")
public interface ITransactionNodeQueryApi {
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询事务节点表", notes = "根据id查询事务节点表")
    RestResponse<TransactionNodeRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * The filter is required, while pageNum and pageSize are optional and declared with defaults 1
     * and 10.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "事务节点表分页数据", notes = "根据filter查询条件查询事务节点表数据，filter=TransactionNodeReqDto")
    RestResponse<PageInfo<TransactionNodeRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                               @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                               @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);
}
