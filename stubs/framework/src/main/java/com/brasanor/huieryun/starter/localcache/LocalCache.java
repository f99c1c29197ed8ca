/*
 * Stand-in for the maker's two-level Spring cache (com.brasanor.huieryun.starter.localcache.LocalCache), written from
 * the project's callers (042's SettingLocalCache): an entry is kept in this process' memory and in the shared cache
 * (ICacheService) under "<group>:<cache name>:<key>". The shared copy is JSON carrying "className", and is read back
 * as a LinkedHashMap that subclasses turn into their type in toValueWrapper. getActualBizKey maps the key that is
 * used; null means "no key": a miss, and nothing is stored.
 */
package com.brasanor.huieryun.starter.localcache;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.huieryun.cache.api.ICacheService;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.cache.support.AbstractValueAdaptingCache;

public class LocalCache extends AbstractValueAdaptingCache {

    private final String name;

    private final LocalCacheRegistryProperties properties;

    private final ICacheService cacheService;

    private final Map<Object, Object[]> local = new ConcurrentHashMap<>();

    protected String group = "LOCAL_CACHE";

    public LocalCache(String name, LocalCacheRegistryProperties properties, ICacheService cacheService) {
        super(false);
        this.name = name;
        this.properties = properties;
        this.cacheService = cacheService;
    }

    /** the key under which an entry is kept; null: none */
    protected Object getActualBizKey(Object key) {
        return key;
    }

    private String remoteKey(Object actualKey) {
        return name + ":" + actualKey;
    }

    @Override
    protected Object lookup(Object key) {
        Object actualKey = getActualBizKey(key);
        if (actualKey == null) {
            return null;
        }
        Object[] entry = local.get(actualKey);
        if (entry != null && (Long) entry[1] > System.currentTimeMillis()) {
            return entry[0];
        }
        local.remove(actualKey);
        if (cacheService == null) {
            return null;
        }
        Object stored = cacheService.getCache(group, remoteKey(actualKey), LinkedHashMap.class);
        if (stored != null) {
            keepLocal(actualKey, stored);
        }
        return stored;
    }

    @Override
    public void put(Object key, Object value) {
        Object actualKey = getActualBizKey(key);
        if (actualKey == null || value == null) {
            return;
        }
        keepLocal(actualKey, value);
        if (cacheService != null) {
            Object json = JSON.toJSON(value);
            if (json instanceof JSONObject) {
                ((JSONObject) json).put("className", value.getClass().getName());
            }
            cacheService.setCache(group + ":" + remoteKey(actualKey), JSON.toJSONString(json), properties.getRemoteExpireSeconds());
        }
    }

    private void keepLocal(Object actualKey, Object value) {
        local.put(actualKey, new Object[]{value, System.currentTimeMillis() + properties.getLocalExpireSeconds() * 1000L});
    }

    @Override
    public void evict(Object key) {
        Object actualKey = getActualBizKey(key);
        if (actualKey == null) {
            return;
        }
        local.remove(actualKey);
        if (cacheService != null) {
            cacheService.delCache(group + ":" + remoteKey(actualKey));
        }
    }

    @Override
    public void clear() {
        local.clear();
    }

    @Override
    public <T> T get(Object key, Callable<T> valueLoader) {
        ValueWrapper wrapper = get(key);
        if (wrapper != null) {
            return (T) wrapper.get();
        }
        try {
            T value = valueLoader.call();
            put(key, value);
            return value;
        } catch (Exception e) {
            throw new ValueRetrievalException(key, valueLoader, e);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object getNativeCache() {
        return local;
    }
}
