/*
 * Declares a remote client for the bundle description list endpoint. It carries Spring Cloud
 * OpenFeign and plain Feign annotations, so either contract resolves the same GET path, and the
 * fields of BundleDescReqDto go out as query parameters.
 */
package com.brasanor.cube.starter.bundle.api;

import com.brasanor.cube.starter.bundle.dto.request.BundleDescReqDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;
import com.brasanor.rest.RestResponse;

import feign.Headers;
import feign.QueryMap;
import feign.RequestLine;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(contextId = "com-brasanor-cube-starter-bundle-api-PullBundleDescriptionApi", path = PullBundleDescriptionApi.PRE_FIX)
public interface PullBundleDescriptionApi {

    /**
     * Base path shared by the client annotation and the GetMapping below. The RequestLine repeats
     * the full path, so any change here must be mirrored there.
     */
    String PRE_FIX="/v1/bundle/description/";

    /**
     * 列表查询
     */
    @RequestLine("GET /v1/bundle/description/list")
    @Headers("Content-Type: application/json")
    @GetMapping(value = "list")
    RestResponse<List<BundleDescRespDto>> list(@SpringQueryMap @QueryMap BundleDescReqDto reqDto);
}
