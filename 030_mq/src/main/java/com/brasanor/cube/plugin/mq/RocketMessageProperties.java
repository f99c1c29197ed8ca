package com.brasanor.cube.plugin.mq;

import com.brasanor.huieryun.mq.vo.MessageRegistryVo;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * rocket配置读取
 * 
 */
@ConfigurationProperties(prefix = "huieryun.mq.rocket.registryvo")
public class RocketMessageProperties extends MessageRegistryVo {
}
