/*
 * Four switches bound from bundle.data.upload and passed to BundleMqSenderRunner; dto, api and
 * baseSetting start true.
 */
package com.brasanor.cube.starter.bundle.config;

/**
 * @Description 线上bundle数据是否上传
 */
public class CubeBundleDataUploadConfig {


    /**
     * 是否上传单据定义
     */
    private boolean dto = true;

    /**
     * 是否上传api信息
     */
    private boolean api = true;

    /**
     * 是否上传BaseSetting信息
     */
    private boolean baseSetting = true;

    /**
     * 是否上传流程配置
     */
    private boolean flow;

    public boolean isDto() {
        return dto;
    }

    public void setDto(boolean dto) {
        this.dto = dto;
    }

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

    /**
     * flow has no initializer, so it stays false until bundle.data.upload.flow=true is bound.
     */
    public boolean isFlow() {
        return flow;
    }

    public void setFlow(boolean flow) {
        this.flow = flow;
    }
}
