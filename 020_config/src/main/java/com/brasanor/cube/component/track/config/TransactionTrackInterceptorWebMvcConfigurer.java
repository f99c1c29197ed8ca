/*
 * Adds one Spring MVC handler interceptor that tracks every request path, except the patterns
 * handed in through the fluent setter. The tracking settings come in through the constructor and
 * are passed on to each interceptor it builds.
 */
package com.brasanor.cube.component.track.config;

import com.brasanor.cube.component.track.client.config.TransactionTrackClientConfigVo;
import com.brasanor.cube.component.track.client.feign.interceptor.TransactionTrackHandlerInterceptor;

import java.util.List;

import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

public class TransactionTrackInterceptorWebMvcConfigurer implements WebMvcConfigurer {

    /**
     * Set after construction by the fluent setter and read only when Spring MVC calls
     * addInterceptors.
     */
    private List<String> excludePathPatterns;

    private final TransactionTrackClientConfigVo transactionTrackClientConfigVo;

    public TransactionTrackInterceptorWebMvcConfigurer(TransactionTrackClientConfigVo transactionTrackClientConfigVo) {
        this.transactionTrackClientConfigVo = transactionTrackClientConfigVo;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // A new interceptor is built on each call, and all of them share the one injected settings
        // object.
        TransactionTrackHandlerInterceptor transactionTrackHandlerInterceptor = new TransactionTrackHandlerInterceptor(transactionTrackClientConfigVo);
        registry.addInterceptor(transactionTrackHandlerInterceptor)
                .addPathPatterns("/**")
                .excludePathPatterns(excludePathPatterns);

    }

    /**
     * Returns this so it can be chained onto the constructor call in a bean method.
     */
    public TransactionTrackInterceptorWebMvcConfigurer setExcludePathPatterns(List<String> excludePathPatterns) {
        this.excludePathPatterns = excludePathPatterns;
        return this;
    }
}
