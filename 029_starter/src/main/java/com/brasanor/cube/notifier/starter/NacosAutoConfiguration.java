/*
 * Nacos wiring, active when spring.cloud.nacos.config.enabled is true or unset. It exposes the
 * Nacos settings, the Nacos channel proxy unless one is already defined, and a ConfigService built
 * from those settings that Nacos publishers use to write rules.
 */
package com.brasanor.cube.notifier.starter;

import com.alibaba.nacos.api.config.ConfigFactory;
import com.alibaba.nacos.api.config.ConfigService;
import com.brasanor.cube.notifier.starter.publisher.nacos.NacosPublisherProxy;
import com.brasanor.cube.notifier.starter.refresher.nacos.NacosConfig;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnProperty(value = "spring.cloud.nacos.config.enabled", havingValue = "true", matchIfMissing = true)
public class NacosAutoConfiguration {
	
    @Bean
    public NacosConfig nacosConfig(){
        return new NacosConfig();
    }

    @Bean
    @ConditionalOnMissingBean(NacosPublisherProxy.class)
    public NacosPublisherProxy nacosPublisherProxy(){
        return new NacosPublisherProxy();
    }

    /**
     * Spring injects the nacosConfig bean above; if ConfigFactory cannot create the client, the
     * exception propagates and context startup fails.
     */
    @Bean
    public ConfigService configService(NacosConfig nacosConfig) throws Exception {
        return ConfigFactory.createConfigService(nacosConfig.getProperties());
    }

}
