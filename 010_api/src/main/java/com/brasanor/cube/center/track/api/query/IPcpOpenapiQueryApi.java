/*
 * Feign client that reads PCP interface-integration records from the track service, either one
 * record by id or a filtered page of them, using GET requests under /v1/track/openapi/.
 */
package com.brasanor.cube.center.track.api.query;

import com.brasanor.cube.center.track.api.dto.response.PcpOpenapiRespDto;
import com.brasanor.rest.RestResponse;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The contextId must differ from those of the other clients that share this service name,
 * otherwise their Feign bean definitions would clash.
 */
@FeignClient(contextId = "com-brasanor-cube-center-track-api-query-IPcpOpenapiQueryApi", name = "${yundt.cube.center.track.api.name:yundt-cube-center-track}", path = "/v1/track/openapi/", url = "${yundt.cube.center.track.api:}")
@Api(tags = "pcp接口对接表服务")
public interface IPcpOpenapiQueryApi {
    @GetMapping(value = "/{id}")
    @ApiOperation(value = "根据id查询pcp接口对接表", notes = "根据id查询pcp接口对接表")
    RestResponse<PcpOpenapiRespDto> queryById(@PathVariable(name = "id") Long id);

    /**
     * Page numbers follow PageHelper, which counts from 1, matching the declared default pageNum.
     */
    @GetMapping(value = "/page")
    @ApiOperation(value = "pcp接口对接表分页数据", notes = "根据filter查询条件查询pcp接口对接表数据，filter=PcpOpenapiReqDto")
    RestResponse<PageInfo<PcpOpenapiRespDto>> queryByPage(@RequestParam(name = "filter") String filter,
                                                          @RequestParam(name = "pageNum", required = false, defaultValue = "1") Integer pageNum,
                                                          @RequestParam(name = "pageSize", required = false, defaultValue = "10") Integer pageSize);
}
