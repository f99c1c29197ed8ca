/*
 * A CommandLineRunner that, at start, loads this service's charts and hurdles, stamps them with
 * the service id and port, and sends them as a single MQ message. The environment comes through
 * EnvironmentAware, which Spring calls during bean setup, before any CommandLineRunner runs. So
 * the environment is set when run resolves the topic and tag.
 */
package com.brasanor.cube.starter.bundle.runner;

import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.cube.starter.bundle.common.BocChartHurdleConstants;
import com.brasanor.cube.starter.bundle.dto.response.ChartAndHurdleRespDto;
import com.brasanor.cube.starter.bundle.service.PullChartAndHurdleService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;

/**
 * 启动时上报本服务的 BOC 首页图表和栏目
 */
public class BocSenderRunner implements CommandLineRunner, EnvironmentAware {

    private static final Logger logger = LoggerFactory.getLogger(BocSenderRunner.class);

    private final ICommonsMqService commonsMqService;
    private final int port;
    private final String serviceId;
    private final PullChartAndHurdleService pullChartAndHurdleService;
    private Environment environment;

    public BocSenderRunner(ICommonsMqService commonsMqService, int port, String serviceId, PullChartAndHurdleService pullChartAndHurdleService) {
        this.commonsMqService = commonsMqService;
        this.port = port;
        this.serviceId = serviceId;
        this.pullChartAndHurdleService = pullChartAndHurdleService;
    }

    @Override
    public void run(String... args) {
        // Loaded on every run, not cached, so the report matches what ChartHurdleRest would return
        // at that moment.
        ChartAndHurdleRespDto chartAndHurdle = pullChartAndHurdleService.loadChartsAndHurdles();
        chartAndHurdle.setServiceId(serviceId);
        chartAndHurdle.setPort(port);
        // Both getCharts and getHurdles must be non-null here, or size throws before anything is
        // sent.
        logger.info("上报图表{}个，栏目{}个", chartAndHurdle.getCharts().size(), chartAndHurdle.getHurdles().size());
        // The constants go through resolvePlaceholders, so they may hold ${...} property
        // references with defaults.
        commonsMqService.sendSingleMessage(environment.resolvePlaceholders(BocChartHurdleConstants.BOC_CHART_HURDLE_TOPIC),
                environment.resolvePlaceholders(BocChartHurdleConstants.BOC_CHART_HURDLE_TAG), chartAndHurdle);
    }

    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }
}
