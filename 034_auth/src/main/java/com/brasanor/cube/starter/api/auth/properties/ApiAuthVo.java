package com.brasanor.cube.starter.api.auth.properties;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Bound from the brasanor.cube.api-auth properties; config is null when no entries are set.
 */
@ConfigurationProperties(prefix="brasanor.cube.api-auth")
public class ApiAuthVo {

    private List<ApiAuthConfigVo> config;

    public List<ApiAuthConfigVo> getConfig() {
        return config;
    }

    public void setConfig(List<ApiAuthConfigVo> config) {
        this.config = config;
    }
}
