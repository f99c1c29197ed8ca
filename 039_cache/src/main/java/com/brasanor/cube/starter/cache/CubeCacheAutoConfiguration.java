/*
 * Builds the Redis cache service bean, only when no other bean of that type is registered. It
 * joins the application name with a profile to name the cache and passes the bound cache
 * properties to the factory.
 */
package com.brasanor.cube.starter.cache;

import com.brasanor.cube.commons.config.SystemConfig;
import com.brasanor.huieryun.cache.api.CacheFactory;
import com.brasanor.huieryun.cache.api.IRedisCacheService;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(CubeCacheProperties.class)
public class CubeCacheAutoConfiguration {
	/**
	 * Falls back to "dev" when no active profile is set.
	 */
	@Value(value = "${spring.profiles.active:dev}")
	private String profile;

	@Value(value = "${cube.global.profile:}")
	private String globalProfile;

	@Value(value = "${spring.application.name:}")
	private String envModule;

	@Autowired
	private CubeCacheProperties cacheRegistryVo;

	@Bean
	@ConditionalOnMissingBean
	public IRedisCacheService cacheService() {
		// A non-blank global profile overrides the Spring profile; e.g. name "orders", profile
		// "dev", global blank gives "orders-dev".
		String pfile = (StringUtils.isBlank(globalProfile) ? profile : globalProfile);

		// Receives the Spring profile even when the global override names the cache.
		SystemConfig.setActiveProfile(profile);

		return CacheFactory.createRedisCache(envModule + "-" + pfile, cacheRegistryVo);
	}
}
