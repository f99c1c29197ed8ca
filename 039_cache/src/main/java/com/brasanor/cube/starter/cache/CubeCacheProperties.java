/*
 * Binds properties under the huieryun.cacheregistryvo prefix onto the inherited registry fields,
 * which the cache auto-configuration hands to the factory.
 */
package com.brasanor.cube.starter.cache;

import com.brasanor.huieryun.cache.vo.CacheRegistryVo;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "huieryun.cacheregistryvo")
public class CubeCacheProperties extends CacheRegistryVo {
	// fetch in BEAN `CubeCacheAutoConfiguration`
}
