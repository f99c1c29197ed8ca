/*
 * Stand-in for the maker's registration of its static bean lookup, written from the project's
 * callers: @DependsOn("springBeanUtil") (030, 022) needs a bean of that name.
 */
package com.brasanor.util;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SpringBeanUtilAutoConfiguration {

    @Bean
    @ConditionalOnMissingBean(name = "springBeanUtil")
    public static SpringBeanUtil springBeanUtil() {
        return new SpringBeanUtil();
    }
}
