/*
 * Holds the timeouts, retry pacing, attempt count and protocol for rest notifications, each read
 * by Spring from a property, with the default after the colon; there are only getters.
 */
package com.brasanor.cube.notifier.starter.publisher.rest;

import org.springframework.beans.factory.annotation.Value;

/**
 * rest通知的客户端配置：超时沿用ribbon的配置项，另有重试间隔、次数与请求协议。
 */
public class RestRibbonConfig {

    /** 连接超时（毫秒） */
    @Value("${ribbon.ConnectTimeout:3000}")
    private int ribbonConnectTimeout;

    /** 读超时（毫秒） */
    @Value("${ribbon.ReadTimeout:5000}")
    private int ribbonReadTimeout;

    /** 重试间隔（毫秒） */
    @Value("${notifier.rest.retry.period:100}")
    private long period;

    /** 最大重试间隔（毫秒） */
    @Value("${notifier.rest.retry.max-period:1000}")
    private long maxPeriod;

    /** 最多尝试次数（含首次） */
    @Value("${notifier.rest.retry.max-attempts:3}")
    private int maxAttempts;

    /** 请求协议 */
    @Value("${notifier.rest.protocol:http}")
    private String protocol;

    public int getRibbonConnectTimeout() {
        return ribbonConnectTimeout;
    }

    public int getRibbonReadTimeout() {
        return ribbonReadTimeout;
    }

    public long getPeriod() {
        return period;
    }

    public long getMaxPeriod() {
        return maxPeriod;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    public String getProtocol() {
        return protocol;
    }
}
