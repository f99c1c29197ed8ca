/*
 * Stand-in for the supply-chain center's out-result order query api (com.brasanor.tcbj.api.query.IOutResultOrderQueryApi), written from the project's callers: the methods they call,
 * as a Feign client whose service name and url come from settings.
 */
package com.brasanor.tcbj.api.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.tcbj.api.dto.request.IntransitCargoQueryDto;
import com.brasanor.tcbj.api.dto.response.IntransitCargoRespDto;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(contextId = "com-brasanor-tcbj-api-query-IOutResultOrderQueryApi", name = "${tcbj.center.api.name:tcbj-center}", url = "${tcbj.center.api:}", path = "/v1/tcbj/outResultOrder")
public interface IOutResultOrderQueryApi {

    @PostMapping("/intransitCargo")
    RestResponse<List<IntransitCargoRespDto>> queryIntransitCargoNum(@RequestBody IntransitCargoQueryDto reqDto);
}
