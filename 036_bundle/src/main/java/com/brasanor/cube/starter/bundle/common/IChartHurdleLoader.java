/*
 * Contract through which an application supplies chart and hurdle lists; a bean of this type is
 * what allows BocSenderRunner to be registered.
 */
package com.brasanor.cube.starter.bundle.common;

import com.brasanor.cube.starter.bundle.dto.ChartDto;
import com.brasanor.cube.starter.bundle.dto.HurdleDto;

import java.util.List;

public interface IChartHurdleLoader {


    /**
    * @Description 获取图表集合
    * @return java.util.List<com.brasanor.cube.starter.bundle.dto.ChartDto>
    */
    List<ChartDto> loadCharts();
    /**
    * @Description 获取栏目集合
    * @return java.util.List<com.brasanor.cube.starter.bundle.dto.HurdleDto>
    */
    List<HurdleDto> loadHurdles();
}
