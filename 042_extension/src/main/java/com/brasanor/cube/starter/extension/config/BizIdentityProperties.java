/*
 * Holds two boolean switches, identify and param, bound from Spring configuration properties under
 * the prefix biz.identity; both stay false unless configured, and the class is registered as a
 * configuration bean whose fields carry descriptive annotations.
 */
package com.brasanor.cube.starter.extension.config;

import com.brasanor.cube.identity.annotations.PropertyDesc;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 业务识别配置类
 */
@Deprecated
@Configuration
@ConfigurationProperties(prefix = "biz.identity")
public class BizIdentityProperties {

    /**
     * 是否开启识别
     */
    @PropertyDesc("是否开启识别")
    private boolean identify;

    /**
     * 是否检验参数
     */
    @PropertyDesc("是否开启识别")
    private boolean param;

    public boolean isIdentify() {
        return identify;
    }

    public void setIdentify(boolean identify) {
        this.identify = identify;
    }

    public boolean isParam() {
        return param;
    }

    public void setParam(boolean param) {
        this.param = param;
    }
}
