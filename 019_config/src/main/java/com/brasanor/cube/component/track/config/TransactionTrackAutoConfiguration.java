/*
 * Registers the beans for transaction tracking. A nested configuration creates the two action
 * aspects. One bean method builds a Spring MVC configurer that attaches the tracking interceptor
 * to every request path except a fixed list of API-documentation and static paths. A Feign filter
 * is added only when Feign is on the classpath. The configurer and the Feign filter both take the
 * same TransactionTrackConfigVo bean from the context, so that bean must exist for either to be
 * created.
 */
package com.brasanor.cube.component.track.config;

import com.brasanor.cube.component.track.client.aspect.TransactionActionAspect;
import com.brasanor.cube.component.track.client.aspect.TransactionNodeActionAspect;
import com.brasanor.cube.component.track.client.config.TransactionTrackConfigVo;
import com.brasanor.cube.component.track.client.feign.filter.TransactionTrackFeignFilter;

import feign.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@SuppressWarnings({"rawtypes", "unchecked"})
@EnableConfigurationProperties
public class TransactionTrackAutoConfiguration {

    // Holds the two aspect beans, which are created with no arguments and need no configuration
    // object.
    @Configuration
    protected static class TransactionTrackAspectConfiguration {

        @Bean
        public TransactionActionAspect transactionActionAspect() {
            return new TransactionActionAspect();
        }

        @Bean
        public TransactionNodeActionAspect transactionNodeActionAspect() {
            return new TransactionNodeActionAspect();
        }


    }

    @Bean
    public TransactionTrackInterceptorWebMvcConfigurer transactionTrackInterceptorWebMvcConfigurer(TransactionTrackConfigVo transactionTrackConfigVo) {

        // These paths serve the Swagger UI, API docs, the favicon and the xapi pages; they are
        // excluded so those requests never go through the tracking interceptor.
        List<String> urls = new ArrayList<>();
        urls.add("/swagger-resources/**");
        urls.add("/swagger-resources");
        urls.add("/webjars/springfox-swagger-ui/**");
        urls.add("/webjars/springfox-swagger-ui/*.*");
        urls.add("/swagger-ui.html");
        urls.add("/swagger-ui/*.*");
        urls.add("/v2/api-docs");
        urls.add("/favicon.ico");
        urls.add("/xapi.html");
        urls.add("/xapi/**");

        // The setter returns the same instance, so the configurer is built and given its
        // exclusions in one expression.
        return new TransactionTrackInterceptorWebMvcConfigurer(transactionTrackConfigVo).
                setExcludePathPatterns(urls);
    }

    // The filter is created only when Feign's RequestInterceptor class can be loaded.
    @Bean
    @ConditionalOnClass({RequestInterceptor.class})
    public TransactionTrackFeignFilter transactionTrackFeignFilter(TransactionTrackConfigVo transactionTrackConfigVo) {
        return new TransactionTrackFeignFilter(transactionTrackConfigVo);
    }
}
