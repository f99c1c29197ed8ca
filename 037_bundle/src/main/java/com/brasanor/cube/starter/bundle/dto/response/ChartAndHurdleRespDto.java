/*
 * Charts and hurdles of one service. PullChartAndHurdleService fills both lists but not serviceId
 * or port.
 */
package com.brasanor.cube.starter.bundle.dto.response;

import com.brasanor.cube.starter.bundle.dto.ChartDto;
import com.brasanor.cube.starter.bundle.dto.HurdleDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 一个服务的 BOC 首页图表和栏目
 */
@Data
public class ChartAndHurdleRespDto implements Serializable {
    private String serviceId;
    private int port;
    private List<ChartDto> charts;
    private List<HurdleDto> hurdles;
}
