/*
 * Declares a Spring Cloud OpenFeign client for read-only queries on the track service's operation
 * retry log under /v1/track/retry/log. The target service name and base URL come from properties,
 * and the URL defaults to empty, so by default calls are routed by service name. Each call returns
 * its result wrapped in RestResponse.
 */
package com.brasanor.cube.center.track.api.query;

import com.brasanor.cube.center.track.api.dto.response.TransactionRetryLogRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * <p>
 * 操作重试记录表 查询服务接口
 * </p>
 *
 */
@Api(tags = "操作重试记录表服务")
@FeignClient(value = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", contextId = "com-brasanor-cube-center-track-api-query-ITransactionRetryLogQueryApi", path = "/v1/track/retry/log", url = "${yundt.cube.center.track.api:}")
public interface ITransactionRetryLogQueryApi {
	/**
	 * Fetches one record by key. For example, id 42 is sent as GET /v1/track/retry/log/42.
	 */
	@GetMapping(value = "/{id}")
	@ApiOperation(value = "根据id查询操作重试记录表", notes = "根据id查询操作重试记录表")
	RestResponse<TransactionRetryLogRespDto> queryById(@PathVariable("id") Long id);

	/**
	 * Returns every record matched by the application name in the path as a list, rather than a
	 * single record or a page.
	 */
	@GetMapping(value = "/logs/{applicationName}")
	@ApiOperation(value = "根据id查询操作重试记录表", notes = "根据id查询操作重试记录表")
	RestResponse<List<TransactionRetryLogRespDto>> queryByApplicationName(@PathVariable("applicationName")String applicationName);

    /**
     * 操作重试记录表分页数据
     *
     * @param filter 根据filter查询条件查询操作重试记录表数据
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "操作重试记录表分页数据", notes = "根据filter查询条件查询操作重试记录表数据，filter=TransactionRetryLogReqDto")
    RestResponse<PageInfo<TransactionRetryLogRespDto>> queryByPage(@RequestParam(value = "filter") String filter, @RequestParam(value = "pageNum", required = false, defaultValue = "1") Integer pageNum, @RequestParam(value = "pageSize", required = false, defaultValue = "10") Integer pageSize );

}
