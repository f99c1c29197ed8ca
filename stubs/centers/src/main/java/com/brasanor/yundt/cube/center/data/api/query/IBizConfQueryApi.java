/*
 * Stand-in for the data center's runtime setting query api (com.brasanor.yundt.cube.center.data.api.query.IBizConfQueryApi),
 * written from the extension starter's callers (042): the methods they call, as a Feign client whose service name and
 * url come from settings; the request goes as query parameters (@SpringQueryMap, nested fields as "a.b").
 */
package com.brasanor.yundt.cube.center.data.api.query;

import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.data.api.dto.request.ConfigQueryReq;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizExtImplQueryResp;
import com.brasanor.yundt.cube.center.data.api.dto.response.BizParamQueryResp;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(contextId = "com-brasanor-yundt-cube-center-data-api-query-IBizConfQueryApi", name = "${yundt.cube.center.data.api.name:yundt-cube-center-data}", url = "${yundt.cube.center.data.api:}", path = "/v1/biz/conf")
public interface IBizConfQueryApi {

    @GetMapping("/runtime/value")
    RestResponse<BizParamQueryResp> queryRuntimeValueByCode(@SpringQueryMap ConfigQueryReq req);

    @GetMapping("/runtime/impl")
    RestResponse<BizExtImplQueryResp> queryRuntimeImplByCode(@SpringQueryMap ConfigQueryReq req);
}
