/*
 * Spring configuration that always registers the REST timeout settings bean and the refresh event
 * listener. It registers the REST channel proxy and the generic publisher registry only when no
 * bean of the same name exists yet, so an application can supply its own.
 */
package com.brasanor.cube.notifier.starter;

import com.brasanor.cube.notifier.starter.proxy.PublisherProxy;
import com.brasanor.cube.notifier.starter.publisher.rest.RestPublisherProxy;
import com.brasanor.cube.notifier.starter.publisher.rest.RestRibbonConfig;
import com.brasanor.cube.notifier.starter.publisher.rest.event.RefreshEventsListener;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 规则通知自动装配
 */
@Configuration
public class CubeNotifierAutoConfiguration {

    @Bean
    public RestRibbonConfig restRibbonConfig() {
        return new RestRibbonConfig();
    }

    @Bean
    public RefreshEventsListener refreshEventsListener() {
        return new RefreshEventsListener();
    }

    @Bean
    @ConditionalOnMissingBean(name = "restPublisherProxy")
    public RestPublisherProxy restPublisherProxy() {
        return new RestPublisherProxy();
    }

    /**
     * AbstractPublisher fetches this bean by the name publisherProxy, so a replacement must keep
     * that name.
     */
    @Bean
    @ConditionalOnMissingBean(name = "publisherProxy")
    public PublisherProxy publisherProxy() {
        return new PublisherProxy();
    }
}
