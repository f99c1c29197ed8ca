/*
 * Remote query for the option lists of dynamic settings, answered as a map from a key to the
 * options of that key.
 */
package com.brasanor.cube.starter.bundle.api;

import com.brasanor.cube.starter.bundle.dto.request.OptionQueryReqDto;
import com.brasanor.cube.starter.bundle.dto.response.OptionRespDto;
import com.brasanor.rest.RestResponse;

import feign.Headers;
import feign.QueryMap;
import feign.RequestLine;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.web.bind.annotation.GetMapping;

/**
 * <b>@description 获取动态配置项的选项</b>
 */
@Api(tags = "动态配置项选项查询服务")
public interface IPullBundleSettingOptionApi {

    @RequestLine("GET /v1/bundle/setting-option")
    @Headers({"Content-Type: application/json"})
    @GetMapping(path = "setting-option")
    @ApiOperation(value = "动态配置项选项查询", notes = "动态配置项选项查询")
    public RestResponse<Map<String, List<OptionRespDto>>> querySettingOption(@QueryMap @SpringQueryMap OptionQueryReqDto requestDto);
}
