package com.brasanor.cube.starter.bundle.service;

import com.brasanor.cube.starter.bundle.common.IChartHurdleLoader;
import com.brasanor.cube.starter.bundle.dto.response.ChartAndHurdleRespDto;

import java.util.ArrayList;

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
        chartAndHurdle.setCharts(new ArrayList<>());
        chartAndHurdle.setHurdles(new ArrayList<>());
        for (IChartHurdleLoader loader : applicationContext.getBeansOfType(IChartHurdleLoader.class).values()) {
            if (loader.loadCharts() != null) {
                chartAndHurdle.getCharts().addAll(loader.loadCharts());
            }
            if (loader.loadHurdles() != null) {
                chartAndHurdle.getHurdles().addAll(loader.loadHurdles());
            }
        }
        return chartAndHurdle;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
