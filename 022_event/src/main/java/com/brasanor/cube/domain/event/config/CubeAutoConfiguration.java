/*
 * Registers the domain-event beans when the domain-event property is true or absent. These are the
 * parameter-change message processor and the field-rewriting post-processor. It also adds the
 * parameter-pull runner unless one already exists, and the domain event service chosen by the
 * configured communication type.
 */
package com.brasanor.cube.domain.event.config;

import com.brasanor.cube.domain.event.constant.CommunicateType;
import com.brasanor.cube.domain.event.mq.DEParameterChangedProcess;
import com.brasanor.cube.domain.event.runner.PullDomainEventParameterRunner;
import com.brasanor.cube.domain.event.service.IDomainEventService;
import com.brasanor.cube.domain.event.service.impl.MqDomainEventServiceImpl;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@ConditionalOnProperty(name = "brasanor.yundt.cube.conf.domain-event", havingValue = "true", matchIfMissing = true)
@Configuration
public class CubeAutoConfiguration {

    @Value("${domain.event.communicate.type:MQ}")
    private String communicateType;

    @Bean
    public DEParameterChangedProcess parameterChangedProcess() {
        return new DEParameterChangedProcess();
    }

    /**
     * Declared static, as Spring advises for post-processor beans, so it can be created without
     * first instantiating this configuration.
     */
    @Bean
    public static DEBeanPostProcessor deBeanPostProcessor() {
        return new DEBeanPostProcessor();
    }

    @ConditionalOnMissingBean
    @Bean
    public PullDomainEventParameterRunner pullDomainEventParameterRunner() {
        return new PullDomainEventParameterRunner();
    }

    @Bean
    public IDomainEventService domainEventService() {
        IDomainEventService domainEventService = null;
        // The setting is upper-cased before lookup, so "mq" resolves to MQ, while a value naming
        // no constant, such as "kafka", makes valueOf throw IllegalArgumentException.
        CommunicateType type = CommunicateType.valueOf(communicateType.toUpperCase());
        switch (type) {
            case MQ:
                domainEventService = new MqDomainEventServiceImpl();
                break;
            default:
                break;
        }
        return domainEventService;
    }
}
