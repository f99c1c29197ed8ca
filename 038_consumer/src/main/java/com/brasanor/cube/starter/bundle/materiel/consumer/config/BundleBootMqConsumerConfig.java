/*
 * Holds the consumer switches that the auto-configuration binds from properties under
 * bundle.mq.consume. The four feature switches default to true. errorIgnore defaults to false as a
 * Java primitive, so it is only on when configured.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.config;

import org.springframework.cloud.context.config.annotation.RefreshScope;

/**
 * Refresh scope rebuilds this bean when the context is refreshed, so changed properties take
 * effect; callers should read the getters each time rather than keep copies.
 */
@RefreshScope
public class BundleBootMqConsumerConfig {

    /**
     * api开关
     */
    private boolean api = true;

    /**
     * 基础数据开关
     */
    private boolean baseSetting = true;

    /**
     * 流程标准化开关
     */
    private boolean flow = true;

    /**
     * 设计模型开关
     */
    private boolean dto = true;

    /**
     * 消费异常时是否忽略该次消息
     */
    private boolean errorIgnore;

    public boolean isApi() {
        return api;
    }

    public void setApi(boolean api) {
        this.api = api;
    }

    public boolean isBaseSetting() {
        return baseSetting;
    }

    public void setBaseSetting(boolean baseSetting) {
        this.baseSetting = baseSetting;
    }

    public boolean isFlow() {
        return flow;
    }

    public void setFlow(boolean flow) {
        this.flow = flow;
    }

    public boolean isDto() {
        return dto;
    }

    public void setDto(boolean dto) {
        this.dto = dto;
    }

    public boolean isErrorIgnore() {
        return errorIgnore;
    }

    public void setErrorIgnore(boolean errorIgnore) {
        this.errorIgnore = errorIgnore;
    }
}
