/*
 * Mutable JavaBean holding the native Feign client's timeout, retry and protocol settings. The
 * defaults are a 10 s connect timeout, a 60 s read timeout, a 100 ms retry interval capped at 1000
 * ms, and 5 attempts.
 */
package com.brasanor.cube.notifier.config;

import java.util.concurrent.TimeUnit;

/**
 * 原生feign客户端配置：超时、重试与请求协议。
 * 子类可加 @ConfigurationProperties 从配置绑定（如 bundle 的 init.trigger）。
 */
public class NotifierFeignClientConfig {

    /** 连接超时 */
    private long connectTimeout = 10;
    /**
     * Each timeout is a number plus its own unit, so the effective connect timeout is
     * connectTimeout in connectTimeoutUnit, which is 10 seconds by default.
     */
    private TimeUnit connectTimeoutUnit = TimeUnit.SECONDS;
    /** 读超时 */
    private long readTimeout = 60;
    /**
     * Changing only the unit changes the meaning: setting readTimeoutUnit to MILLISECONDS while
     * leaving the value at 60 gives a 60 ms read timeout.
     */
    private TimeUnit readTimeoutUnit = TimeUnit.SECONDS;
    /** 重试间隔（毫秒） */
    private long period = 100;
    /** 最大重试间隔（毫秒） */
    private long maxPeriod = 1000;
    /** 最多尝试次数（含首次） */
    private int maxAttempts = 5;
    /** 请求协议 */
    private String protocol = "http";

    /**
     * The accessors follow JavaBean naming, which property binding in a subclass relies on; the
     * setters accept any value without checks, including zero, negative numbers and null units.
     */
    public long getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public TimeUnit getConnectTimeoutUnit() {
        return connectTimeoutUnit;
    }

    public void setConnectTimeoutUnit(TimeUnit connectTimeoutUnit) {
        this.connectTimeoutUnit = connectTimeoutUnit;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
    }

    public TimeUnit getReadTimeoutUnit() {
        return readTimeoutUnit;
    }

    public void setReadTimeoutUnit(TimeUnit readTimeoutUnit) {
        this.readTimeoutUnit = readTimeoutUnit;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public long getMaxPeriod() {
        return maxPeriod;
    }

    public void setMaxPeriod(long maxPeriod) {
        this.maxPeriod = maxPeriod;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }

    /**
     * The count includes the first call, so 1 means no retry and the default of 5 allows four
     * retries.
     */
    public void setMaxAttempts(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
