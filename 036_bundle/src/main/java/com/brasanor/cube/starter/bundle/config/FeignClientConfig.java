package com.brasanor.cube.starter.bundle.config;

import com.brasanor.cube.notifier.config.NotifierFeignClientConfig;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * @Description feign配置
 */
@ConfigurationProperties(prefix = "init.trigger")
public class FeignClientConfig extends NotifierFeignClientConfig {

}
