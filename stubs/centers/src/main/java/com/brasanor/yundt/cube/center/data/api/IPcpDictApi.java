/*
 * Stand-in for the data center's dictionary api (com.brasanor.yundt.cube.center.data.api.IPcpDictApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.brasanor.yundt.cube.center.data.api;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.data.api.dto.DictDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(contextId = "com-brasanor-yundt-cube-center-data-api-IPcpDictApi", name = "${yundt.cube.center.data.api.name:yundt-cube-center-data}", url = "${yundt.cube.center.data.api:}", path = "/v1/pcp/dict")
public interface IPcpDictApi {

    @GetMapping("/group/{groupCode}")
    RestResponse<List<DictDto>> queryByGroupCode(@PathVariable("groupCode") String groupCode);
}
