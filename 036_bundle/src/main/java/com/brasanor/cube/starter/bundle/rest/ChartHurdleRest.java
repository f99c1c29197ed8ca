/*
 * Serves the chart and hurdle data under /v1/hurdle-chart, with the method mapping coming from
 * IChartHurdleApi. Each call asks PullChartAndHurdleService afresh and wraps the result in a
 * RestResponse, the same data BocSenderRunner sends at start.
 */
package com.brasanor.cube.starter.bundle.rest;

import com.brasanor.cube.starter.bundle.api.IChartHurdleApi;
import com.brasanor.cube.starter.bundle.dto.response.ChartAndHurdleRespDto;
import com.brasanor.cube.starter.bundle.service.PullChartAndHurdleService;
import com.brasanor.rest.RestResponse;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * BOC 首页图表和栏目查询
 */
@RestController
@RequestMapping("/v1/hurdle-chart")
public class ChartHurdleRest implements IChartHurdleApi {

    @Resource
    private PullChartAndHurdleService pullChartAndHurdleService;

    @Override
    public RestResponse<ChartAndHurdleRespDto> loadChartsAndHurdles() {
        return new RestResponse<>(pullChartAndHurdleService.loadChartsAndHurdles());
    }
}
