package com.brasanor.cube.plugin.mq;

import com.brasanor.huieryun.mq.vo.MessageRegistryVo;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Default registry for the shared MQ beans; bound under brasanor rather than huieryun.
 */
@ConfigurationProperties(prefix = "brasanor.cube.mq.registryvo")
public class MessageProperties extends MessageRegistryVo {
}
