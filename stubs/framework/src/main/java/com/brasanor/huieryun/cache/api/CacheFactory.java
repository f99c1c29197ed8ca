/* Stand-in for the maker's cache factory (com.brasanor.huieryun.cache.api.CacheFactory), written from the project's callers, on Jedis. */
package com.brasanor.huieryun.cache.api;

import com.brasanor.huieryun.cache.redis.RedisCacheService;
import com.brasanor.huieryun.cache.vo.CacheRegistryVo;

public final class CacheFactory {

    private CacheFactory() {
    }

    /**
     * A Redis cache whose keys all start with "prefix:".
     */
    public static IRedisCacheService createRedisCache(String prefix, CacheRegistryVo registryVo) {
        return new RedisCacheService(prefix, registryVo);
    }
}
