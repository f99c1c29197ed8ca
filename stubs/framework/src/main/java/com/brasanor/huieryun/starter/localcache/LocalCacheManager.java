/*
 * Stand-in for the maker's local cache manager (com.brasanor.huieryun.starter.localcache.LocalCacheManager), written
 * from the project's callers (042 puts its own caches into getCacheMap()): a Spring CacheManager whose caches are
 * LocalCache on the program's ICacheService, made on first use of a name.
 */
package com.brasanor.huieryun.starter.localcache;

import com.brasanor.huieryun.cache.api.ICacheService;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;

public class LocalCacheManager implements CacheManager {

    private final Map<String, Cache> cacheMap = new ConcurrentHashMap<>();

    private final LocalCacheRegistryProperties properties;

    private final ICacheService cacheService;

    public LocalCacheManager(LocalCacheRegistryProperties properties, ICacheService cacheService) {
        this.properties = properties;
        this.cacheService = cacheService;
    }

    @Override
    public Cache getCache(String name) {
        return cacheMap.computeIfAbsent(name, n -> new LocalCache(n, properties, cacheService));
    }

    @Override
    public Collection<String> getCacheNames() {
        return cacheMap.keySet();
    }

    public Map<String, Cache> getCacheMap() {
        return cacheMap;
    }

    public LocalCacheRegistryProperties getProperties() {
        return properties;
    }

    public ICacheService getCacheService() {
        return cacheService;
    }
}
