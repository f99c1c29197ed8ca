/*
 * Holds the merchant ID, the signing key and the trace-query address, bound from Spring properties
 * under the prefix for the shipping channel to read. Relaxed binding maps the keys e-business-id,
 * app-key and req-url onto these fields.
 */
package com.brasanor.cube.starter.shipping.kidiniao;

import com.brasanor.cube.commons.channel.IChannelConfig;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 快递鸟渠道配置：商户ID、API key 与接口地址（brasanor.cube.shipping.kdniao.*）
 */
@ConfigurationProperties(prefix = "brasanor.cube.shipping.kdniao")
public class KdNiaoChannelConfig implements IChannelConfig {

    /** 商户ID */
    private String eBusinessID;

    /** API key，用于请求签名 */
    private String appKey;

    /** 轨迹查询接口地址 */
    private String reqURL;

    /**
     * The binder finds each property through its getter and setter pair, so renaming them changes
     * the key that binds.
     */
    public String geteBusinessID() {
        return eBusinessID;
    }

    public void seteBusinessID(String eBusinessID) {
        this.eBusinessID = eBusinessID;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getReqURL() {
        return reqURL;
    }

    public void setReqURL(String reqURL) {
        this.reqURL = reqURL;
    }
}
