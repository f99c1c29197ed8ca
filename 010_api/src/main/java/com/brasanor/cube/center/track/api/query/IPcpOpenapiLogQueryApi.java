/*
 * Feign client for reading call logs of the PCP open-API integration and of the PCP system
 * interfaces from the track service. Each method maps to a GET request under
 * /v1/track/openapi/log, and Feign decodes the response body into a RestResponse. Single records
 * are fetched by id, while lists come back as PageHelper PageInfo pages selected by a filter
 * string.
 */
package com.brasanor.cube.center.track.api.query;

import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiLogRespDto;
import com.brasanor.cube.center.track.api.dto.response.PcpSystemApiLogDataDetailRespDto;
import com.brasanor.cube.center.track.api.dto.response.PcpSystemApiLogRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name and base URL come from properties. The URL property defaults to empty, so
 * unless it is set Feign resolves the service by name instead of using a fixed address.
 */
@FeignClient(contextId = "com-brasanor-cube-center-track-api-query-IPcpOpenapiLogQueryApi", name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/openapi/log", url = "${yundt.cube.center.track.api:}")
@Api(tags = "pcp接口对接调用日志表服务")
public interface IPcpOpenapiLogQueryApi {
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询pcp接口对接调用日志表", notes = "根据id查询pcp接口对接调用日志表")
    RestResponse<PcpOpenapiLogRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * filter travels as one required query parameter, so its contents must be text the server can
     * parse. pageNum and pageSize may be left out, and their declared defaults are page 1 with 10
     * rows.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "pcp接口对接调用日志表分页数据", notes = "根据filter查询条件查询pcp接口对接调用日志表数据，filter=PcpOpenapiLogReqDto")
    RestResponse<PageInfo<PcpOpenapiLogRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                             @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                             @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);

    @GetMapping(value = "/systemLog/page")
    @ApiOperation(value = "pcp系统接口日志分页数据", notes = "根据filter查询条件查询pcp系统接口日志数据，filter=PcpSystemApiLogReqDto")
    RestResponse<PageInfo<PcpSystemApiLogRespDto>> queryPcpSystemApiLogPage(@RequestParam(name = "filter") String filter,
                                                                            @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                                            @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);

    /**
     * Unlike the paged system-log query, this looks up the data-transfer detail of a single log by
     * its id, which is placed in the path.
     */
    @GetMapping(value = "/data/detail/{id}")
    @ApiOperation(value = "根据id查询pcp系统接口日志数据传输详情", notes = "根据id查询pcp系统接口日志数据传输详情")
    RestResponse<PcpSystemApiLogDataDetailRespDto> queryDataDetailById(@PathVariable(name = "id") Long id);

}
