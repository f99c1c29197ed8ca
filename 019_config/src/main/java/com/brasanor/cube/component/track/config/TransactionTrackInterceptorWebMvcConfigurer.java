/*
 * Adds the transaction tracking interceptor to Spring MVC. The configurer is built with the
 * tracking configuration. It then receives its exclusion list through a chained setter. Spring MVC
 * later calls addInterceptors, which builds the interceptor and maps it to every path minus those
 * exclusions. The setter must run before Spring calls addInterceptors.
 */
package com.brasanor.cube.component.track.config;

import com.brasanor.cube.component.track.client.config.TransactionTrackConfigVo;
import com.brasanor.cube.component.track.client.feign.interceptor.TransactionTrackHandlerInterceptor;

import java.util.List;

import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

public class TransactionTrackInterceptorWebMvcConfigurer implements WebMvcConfigurer {

    /**
     * Not final because it is set after construction; the list passed in is kept by reference.
     */
    private List<String> excludePathPatterns;

    private final TransactionTrackConfigVo transactionTrackConfigVo;

    public TransactionTrackInterceptorWebMvcConfigurer(TransactionTrackConfigVo transactionTrackConfigVo) {
        this.transactionTrackConfigVo = transactionTrackConfigVo;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {

        TransactionTrackHandlerInterceptor transactionTrackHandlerInterceptor =
                new TransactionTrackHandlerInterceptor(transactionTrackConfigVo);

        registry.addInterceptor(transactionTrackHandlerInterceptor)
                .addPathPatterns("/**")
                .excludePathPatterns(excludePathPatterns);
    }

    public TransactionTrackInterceptorWebMvcConfigurer setExcludePathPatterns(List<String> excludePathPatterns) {
        this.excludePathPatterns = excludePathPatterns;
        return this;
    }
}
