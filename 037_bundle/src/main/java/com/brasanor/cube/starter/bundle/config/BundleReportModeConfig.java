/*
 * Chooses a report channel per data kind, stored as BundleReportModeEnum keys. Basic, API and DTO
 * default to MQ_REST, flow defaults to MQ, and asWhole defaults to false.
 */
package com.brasanor.cube.starter.bundle.config;

import com.brasanor.cube.starter.bundle.enums.BundleReportModeEnum;

/**
 * 通道上报模式配置类
 */
public class BundleReportModeConfig {

    private boolean asWhole;

    /**
     * Modes are kept as plain int keys, so setters accept any int; nothing here checks that the
     * value matches an enum key.
     */
    private int basic = BundleReportModeEnum.MQ_REST.getKey();

    private int api = BundleReportModeEnum.MQ_REST.getKey();

    private int dto = BundleReportModeEnum.MQ_REST.getKey();

    private int flow = BundleReportModeEnum.MQ.getKey();

    public boolean isAsWhole() {
        return asWhole;
    }

    public void setAsWhole(boolean asWhole) {
        this.asWhole = asWhole;
    }

    public int getBasic() {
        return basic;
    }

    public void setBasic(int basic) {
        this.basic = basic;
    }

    public int getApi() {
        return api;
    }

    public void setApi(int api) {
        this.api = api;
    }

    public int getDto() {
        return dto;
    }

    public void setDto(int dto) {
        this.dto = dto;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }
}
