package com.brasanor.cube.plugin.mq;

import com.brasanor.huieryun.mq.vo.MessageRegistryVo;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * aliyun配置读取
 * 
 */
@ConfigurationProperties(prefix = "huieryun.mq.aliyun.registryvo")
public class AliyunMessageProperties extends MessageRegistryVo {
}
