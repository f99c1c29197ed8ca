/*
 * A CommandLineRunner that, after start, collects API class and method names through
 * BundleApiEnhanceService and publishes them over ICommonsMqService. Spring supplies the context
 * through ApplicationContextAware before the runner runs. The constructor flag decides whether run
 * does anything.
 */
package com.brasanor.cube.starter.bundle.runner;

import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.cube.starter.bundle.service.BundleApiEnhanceService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 启动后上报应用 api 的类和方法信息（brasanor.yundt.cube.bundle.reportApiInfoAtStartup 为 false 时不报）
 */
public class ApiEnhanceSenderRunner implements CommandLineRunner, ApplicationContextAware {

    private static final Logger logger = LoggerFactory.getLogger(ApiEnhanceSenderRunner.class);

    private final boolean notity;
    private ApplicationContext applicationContext;

    public ApiEnhanceSenderRunner(boolean notity) {
        this.notity = notity;
    }

    @Override
    public void run(String... args) {
        // With the flag off, run returns before any getBean call, so neither
        // BundleApiEnhanceService nor ICommonsMqService need exist in the context.
        if (!notity) {
            return;
        }
        // The map is keyed by class, so the logged count is the number of classes, not methods.
        Map<String, List<String>> classMethods = applicationContext.getBean(BundleApiEnhanceService.class).collectApiClassMethods(applicationContext);
        logger.info("上报api类和方法信息：{}个类", classMethods.size());
        // Topic and tag are resolved from properties at send time, falling back to PUBLISH_TOPIC
        // and BUNDLE_API_ENHANCE_TAG when unset.
        applicationContext.getBean(ICommonsMqService.class).publishMessage(
                applicationContext.getEnvironment().resolvePlaceholders("${brasanor.bundle.mq.bundle_api_enhance.topic:PUBLISH_TOPIC}"),
                applicationContext.getEnvironment().resolvePlaceholders("${brasanor.bundle.mq.bundle_api_enhance.tag:BUNDLE_API_ENHANCE_TAG}"),
                classMethods);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }
}
