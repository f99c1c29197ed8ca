package com.brasanor.cube.plugin.mq;

import com.brasanor.huieryun.mq.vo.KafkaMessageRegistryVo;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * kafka配置读取
 * 
 */
@ConfigurationProperties(prefix = "huieryun.mq.kafka.registryvo")
public class KafkaMessageProperties extends KafkaMessageRegistryVo {
}
