/*
 * Remote call returning charts and hurdles together. Feign uses the full path
 * /v1/hurdle-chart/loadChartsAndHurdles, while Spring MVC sees only the relative path.
 */
package com.brasanor.cube.starter.bundle.api;

import com.brasanor.cube.starter.bundle.dto.response.ChartAndHurdleRespDto;
import com.brasanor.rest.RestResponse;

import feign.Headers;
import feign.RequestLine;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.GetMapping;

/**
 * <b>@description 获取图表和栏目</b>
 */
@Api(tags = "BOC首页报表通知栏配置查询服务")
public interface IChartHurdleApi {

    @RequestLine("GET /v1/hurdle-chart/loadChartsAndHurdles")
    @Headers({"Content-Type: application/json"})
    @GetMapping(path = "loadChartsAndHurdles")
    RestResponse<ChartAndHurdleRespDto> loadChartsAndHurdles();
}
