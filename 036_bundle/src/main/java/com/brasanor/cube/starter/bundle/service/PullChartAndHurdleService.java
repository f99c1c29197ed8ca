/*
 * Merges the charts and hurdles of every IChartHurdleLoader bean in the application context into
 * one response. Spring passes in the context through setApplicationContext. Calling
 * loadChartsAndHurdles before that would dereference a null context.
 */
package com.brasanor.cube.starter.bundle.service;

import com.brasanor.cube.starter.bundle.common.IChartHurdleLoader;
import com.brasanor.cube.starter.bundle.dto.ChartDto;
import com.brasanor.cube.starter.bundle.dto.HurdleDto;
import com.brasanor.cube.starter.bundle.dto.response.ChartAndHurdleRespDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 汇总应用中所有 IChartHurdleLoader 的图表和栏目
 */
public class PullChartAndHurdleService implements ApplicationContextAware {

    private ApplicationContext applicationContext;

    public ChartAndHurdleRespDto loadChartsAndHurdles() {
        ChartAndHurdleRespDto chartAndHurdle = new ChartAndHurdleRespDto();
        // Both lists start empty, so the response has empty lists rather than nulls when there is
        // no loader or every loader returns null. serviceId and port are left unset here.
        chartAndHurdle.setCharts(new ArrayList<>());
        chartAndHurdle.setHurdles(new ArrayList<>());
        for (IChartHurdleLoader loader : applicationContext.getBeansOfType(IChartHurdleLoader.class).values()) {
            List<ChartDto> charts = loader.loadCharts();
            // A loader may return null for either list; a null list is skipped rather than added.
            if (charts != null) {
                chartAndHurdle.getCharts().addAll(charts);
            }
            List<HurdleDto> hurdles = loader.loadHurdles();
            if (hurdles != null) {
                chartAndHurdle.getHurdles().addAll(hurdles);
            }
        }
        return chartAndHurdle;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
