/*
 * Feign client for the main transaction records of the track service, offering a lookup by id and
 * a filtered, paged query. Its base path /v1/track is the root that the other track clients extend
 * with their own segments.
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

@FeignClient(contextId = "com-direct-transaction-api-query-ITransactionQueryApi", name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track", url = "${yundt.cube.center.track.api:}")
@Api(tags = "主事务表服务")
public interface ITransactionQueryApi {
    /**
     * Resolves to GET /v1/track/{id}, for example /v1/track/42 for id 42.
     */
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询主事务表", notes = "根据id查询主事务表")
    RestResponse<TransactionRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * The filter string is sent as a required query parameter, while page number and page size are
     * optional.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "主事务表分页数据", notes = "根据filter查询条件查询主事务表数据，filter=TransactionReqDto")
    RestResponse<PageInfo<TransactionRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                           @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                           @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);
}
