/*
 * Spring configuration that runs only when the property xzero.boot.meta.sync is true or absent. It
 * enables a Feign client for IMetaApi and registers a MetaSyncRunner that reports metadata at
 * startup.
 */
package com.brasanor.cube.starter.xzero;

import com.brasanor.cube.starter.xzero.runner.MetaSyncRunner;
import com.brasanor.yundt.cube.meta.api.IMetaApi;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * xzero platform meta data config
 */
@Configuration
@ConditionalOnProperty(value = "xzero.boot.meta.sync",havingValue = "true",matchIfMissing = true)
@EnableFeignClients(clients = IMetaApi.class)
public class XzeroAutoConfiguration {

    /**
     * Uses the same property rule as the class. The runner is a Spring bean, so its IMetaApi field
     * receives the Feign client enabled above.
     */
    @Bean
    @ConditionalOnProperty(value = "xzero.boot.meta.sync",havingValue = "true",matchIfMissing = true)
    public MetaSyncRunner metaSyncFromXzeroRunner(){
        return new MetaSyncRunner();
    }
}
