package com.brasanor.cube.framework.yira.config;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.ComponentScan;

/**
 * @功能:增强模块配置
 */
@ConditionalOnProperty(name = "cube.xmeta.enhance.enabled",havingValue = "true")
@ComponentScan("com.brasanor.cube.framework.yira")
public class XmetaApiEnhanceConfig {

}
