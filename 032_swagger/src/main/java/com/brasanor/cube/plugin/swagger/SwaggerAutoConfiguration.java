package com.brasanor.cube.plugin.swagger;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 注册 Swagger 文档配置（brasanor.cube.swagger.*，开关 swagger.enabled），供工程构建API文档时注入
 */
@Configuration
@EnableConfigurationProperties(SwaggerProperties.class)
public class SwaggerAutoConfiguration {
}
