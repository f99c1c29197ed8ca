/*
 * Stand-in for the data center's region query api (com.brasanor.yundt.cube.center.data.api.query.IPcpRegionQueryApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.brasanor.yundt.cube.center.data.api.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.data.api.dto.request.PcpRegionReqDto;
import com.brasanor.yundt.cube.center.data.api.dto.response.PcpRegionRespDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "com-brasanor-yundt-cube-center-data-api-query-IPcpRegionQueryApi", name = "${yundt.cube.center.data.api.name:yundt-cube-center-data}", url = "${yundt.cube.center.data.api:}", path = "/v1/pcp/region")
public interface IPcpRegionQueryApi {

    @PostMapping("/list")
    RestResponse<List<PcpRegionRespDto>> queryByList(@RequestBody PcpRegionReqDto reqDto);
}
