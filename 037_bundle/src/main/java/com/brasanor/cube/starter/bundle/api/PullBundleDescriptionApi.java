/*
 * Declares the HTTP contract for pulling bundle description data with GET calls under
 * /v1/bundle/description/, returning each result wrapped in RestResponse. Each method carries two
 * mappings. @RequestLine gives the full path for a plain Feign client, and @GetMapping gives the
 * relative path for Spring, so both stacks can share one interface. The fields of BundleDescReqDto
 * travel as query parameters through @QueryMap and @SpringQueryMap. The list call returns the
 * combined BundleDescRespDto. The other list calls each return one slice: basic settings, APIs,
 * DTOs, EOs or flows.
 */
package com.brasanor.cube.starter.bundle.api;

import com.brasanor.cube.starter.bundle.dto.request.BundleDescReqDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleEosRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleFlowsRespDto;
import com.brasanor.rest.RestResponse;

import feign.Headers;
import feign.QueryMap;
import feign.RequestLine;

import java.util.List;

import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * pull Bundle Description API
 */
public interface PullBundleDescriptionApi {

    String PRE_FIX = "/v1/bundle/description/";

    /**
     * 获取当前bundle的服务id
     *
     * @return RestResponse<String>
     */
    @RequestLine("GET /v1/bundle/description/service-id")
    @Headers("Content-Type: application/json")
    @GetMapping(value = "service-id")
    RestResponse<String> serviceId();

    /**
     * 拉取bundle描述信息
     *
     * @param reqDto 请求的bundle东西
     * @return 对应bundle东西
     */
    @RequestLine("GET /v1/bundle/description/list")
    @Headers("Content-Type: application/json")
    @GetMapping(value = "list")
    RestResponse<List<BundleDescRespDto>> list(@SpringQueryMap @QueryMap BundleDescReqDto reqDto);

    /**
     * 拉取基础信息 & 设置项 & 选项 & 依赖设置
     */
    @RequestLine("GET /v1/bundle/description/basic-list")
    @Headers("Content-Type: application/json")
    @GetMapping(value = "basic-list")
    RestResponse<List<BundleBaseSettingRespDto>> basicList(@SpringQueryMap @QueryMap BundleDescReqDto req);

    /**
     * 获取业务组件对应的Api
     */
    @RequestLine("GET /v1/bundle/description/api/list")
    @Headers("Content-Type: application/json")
    @GetMapping(value = "api/list")
    RestResponse<List<BundleApisRespDto>> apiList(@SpringQueryMap @QueryMap BundleDescReqDto req);

    /**
     * 获取业务组件对应的Dto
     */
    @RequestLine("GET /v1/bundle/description/dto/list")
    @Headers("Content-Type: application/json")
    @GetMapping(value = "dto/list")
    RestResponse<List<BundleDtosRespDto>> dtoList(@SpringQueryMap @QueryMap BundleDescReqDto req);

    /**
     * 获取业务组件对应的Eo
     */
    @RequestLine("GET /v1/bundle/description/eo/list")
    @Headers("Content-Type: application/json")
    @GetMapping(value = "eo/list")
    RestResponse<List<BundleEosRespDto>> eoList(@SpringQueryMap @QueryMap BundleDescReqDto req);

    /**
     * 获取业务组件对应的业务节点
     */
    @RequestLine("GET /v1/bundle/description/flow/list")
    @Headers("Content-Type: application/json")
    @GetMapping(value = "flow/list")
    RestResponse<List<BundleFlowsRespDto>> flowList(@SpringQueryMap @QueryMap BundleDescReqDto req);

}
