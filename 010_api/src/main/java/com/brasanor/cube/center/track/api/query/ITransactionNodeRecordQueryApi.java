/*
 * Feign client that reads call records of transaction nodes from the track service, mapped under
 * /v1/track/node/record. This path sits below the node client's /v1/track/node, so the two clients
 * differ only by the extra segment. queryById fetches one record, and queryByPage returns a
 * PageInfo page chosen by the filter string.
 */
package com.brasanor.cube.center.track.api.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionNodeRecordRespDto;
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
@FeignClient(contextId = "com-brasanor-cube-center-track-api-query-ITransactionNodeRecordQueryApi", name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/node/record", url = "${yundt.cube.center.track.api:}")
@Api(tags = "事务节点调用记录表服务")
public interface ITransactionNodeRecordQueryApi {
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询事务节点调用记录表", notes = "根据id查询事务节点调用记录表")
    RestResponse<TransactionNodeRecordRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * pageNum and pageSize are optional query parameters. filter is required and is sent as plain
     * text whose layout is set by the server.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "事务节点调用记录表分页数据", notes = "根据filter查询条件查询事务节点调用记录表数据，filter=TransactionNodeRecordReqDto")
    RestResponse<PageInfo<TransactionNodeRecordRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                                     @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                     @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);
}
