/*
 * One chart with code, name and description, collected from IChartHurdleLoader beans.
 */
package com.brasanor.cube.starter.bundle.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * BOC 首页图表
 */
@Data
public class ChartDto implements Serializable {
    private String code;
    private String name;
    private String descr;
}
