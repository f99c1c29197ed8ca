/*
 * Spring configuration that applies only when SpringCloudCondition matches and no bean named
 * discoveryConfig already exists; it turns on service discovery and sets the Feign logging level.
 */
package com.brasanor.cube.framework.yira.config;

import com.brasanor.app.SpringCloudCondition;

import feign.Logger;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

@Conditional(SpringCloudCondition.class)
@ConditionalOnMissingBean(
    name = {"discoveryConfig"}
)
@Configuration("discoveryConfig")
@EnableDiscoveryClient
public class DiscoveryConfig {
    public DiscoveryConfig() {
    }

    @Bean
    Logger.Level feignLoggerLevel() {
        // FULL makes Feign log the headers, body and metadata of each request and response, for
        // clients whose logger is at debug level.
        return Logger.Level.FULL;
    }
}
