/*
 * Declares a Feign client for the call records of transaction nodes, served by tcbj-center-track
 * under /v1/track/node/record. Each result comes back wrapped in a RestResponse. Leaving the url
 * property unset gives an empty url, so the service name is used to reach it, and the distinct
 * contextId lets it sit beside the other clients bound to that same name.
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
 * 事务节点调用记录表服务
 *
 */
@Api(tags = "事务节点调用记录表服务")
@FeignClient(name = "tcbj-center-track", contextId = "com-brasanor-cube-center-track-api-query-ITransactionNodeRecordQueryApi", path = "/v1/track/node/record", url = "${tcbj.center.track.api:}")
public interface ITransactionNodeRecordQueryApi {

    /**
     * Builds the request path from the id, e.g. id 7 becomes GET /v1/track/node/record/7.
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询事务节点调用记录表", notes = "根据id查询事务节点调用记录表")
    RestResponse<TransactionNodeRecordRespDto> queryById(@PathVariable("id") Long id);

    /**
     * Sends filter as one query string standing for a TransactionNodeRecordReqDto; for pageNum=2
     * and pageSize=20 the PageInfo holds records 21 to 40, and the defaults are 1 and 10.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "事务节点调用记录表分页数据", notes = "根据filter查询条件查询事务节点调用记录表数据，filter=TransactionNodeRecordReqDto")
    public RestResponse<PageInfo<TransactionNodeRecordRespDto>> queryByPage(@RequestParam("filter") String filter,
                                                                      @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                      @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);

}
