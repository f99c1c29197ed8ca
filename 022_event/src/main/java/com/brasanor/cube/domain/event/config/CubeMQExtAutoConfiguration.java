/*
 * Creates the extended MQ consumer register when domain events and the cube MQ starter are each
 * enabled or unset. It hands the register the message and topic registries and a consumer name
 * resolved from them. The register bean is created only after springBeanUtil.
 */
package com.brasanor.cube.domain.event.config;

import com.brasanor.cube.domain.event.runner.MQRegisterExtRunner;
import com.brasanor.cube.plugin.mq.IMQConsumerRegister;
import com.brasanor.cube.plugin.mq.MessageProperties;
import com.brasanor.cube.plugin.mq.TopicRegistryVo;
import com.brasanor.cube.plugin.mq.impl.CommonsMqHelper;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;

@ConditionalOnProperty(name = "brasanor.yundt.cube.conf.domain-event", havingValue = "true", matchIfMissing = true)
@Configuration
public class CubeMQExtAutoConfiguration {

    private final MessageRegistryVo messageRegistryVo;

    private final TopicRegistryVo topicRegistryVo;

    /**
     * The MessageProperties bean is held through its MessageRegistryVo type.
     */
    public CubeMQExtAutoConfiguration(MessageProperties messageRegistryVo, TopicRegistryVo topicRegistryVo) {
        this.messageRegistryVo = messageRegistryVo;
        this.topicRegistryVo = topicRegistryVo;
    }

    @Value("${cube.starter.mq.default.consumer:}")
    private String defaultConsumer;

    @Value("${spring.application.name:}")
    private String envModule;

    @Bean("mqRegisterRunnerExt")
    @DependsOn("springBeanUtil")
    @ConditionalOnProperty(prefix = "cube.starter.mq", value = "enabled", havingValue = "true", matchIfMissing = true)
    public IMQConsumerRegister mqRegisterRunnerExt() {
        return new MQRegisterExtRunner(messageRegistryVo, topicRegistryVo, getConsumer());
    }

    /**
     * Combines the registry, the configured default consumer and the application name, each of the
     * two settings being empty when unset.
     */
    private String getConsumer() {
        return CommonsMqHelper.parseConsumer(messageRegistryVo, defaultConsumer, envModule);
    }
}
