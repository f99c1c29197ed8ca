/*
 * Stand-in for the maker's cache api (com.brasanor.huieryun.cache.api.ICacheService), with the
 * members the project's callers use. Values are kept as JSON.
 */
package com.brasanor.huieryun.cache.api;

import java.util.List;

public interface ICacheService {

    <T> T getCache(String key, Class<T> clazz);

    <T> T getCache(String group, String key, Class<T> clazz);

    <T> List<T> getList(String key, Class<T> clazz);

    void setCache(String key, Object value);

    void setCache(String key, Object value, int seconds);

    void delCache(String key);

    Long setnx(String key, String value);

    Long incrBy(String key, long increment);

    void expireAt(String key, long unixTime);

    Long getToLiveTime(String key);
}
