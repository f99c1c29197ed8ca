package com.brasanor.cube.plugin.mq;

import com.brasanor.huieryun.mq.vo.MessageRegistryVo;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * rabbit配置读取
 * 
 *
 */
@ConfigurationProperties(prefix = "huieryun.mq.rabbit.registryvo")
public class RabbitMessageProperties extends MessageRegistryVo {
}
