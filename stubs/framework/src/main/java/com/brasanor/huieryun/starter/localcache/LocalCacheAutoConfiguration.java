/*
 * Stand-in for the maker's local cache starter registration, written from the project's callers: 042's
 * ConfKeyGenerationConfig takes a LocalCacheManager bean, built on the program's ICacheService (cache starter 039).
 */
package com.brasanor.huieryun.starter.localcache;

import com.brasanor.huieryun.cache.api.ICacheService;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@AutoConfigureAfter(name = "com.brasanor.cube.starter.cache.CubeCacheAutoConfiguration")
@ConditionalOnBean(ICacheService.class)
@EnableConfigurationProperties(LocalCacheRegistryProperties.class)
public class LocalCacheAutoConfiguration {

    @Bean
    @ConditionalOnMissingBean
    public LocalCacheManager localCacheManager(LocalCacheRegistryProperties properties, ICacheService cacheService) {
        return new LocalCacheManager(properties, cacheService);
    }
}
