/*
 * Stand-in for the maker's Redis cache (com.brasanor.huieryun.cache), written from the project's
 * callers, on Jedis. Strings are stored as they are, other values as JSON.
 */
package com.brasanor.huieryun.cache.redis;

import com.alibaba.fastjson.JSON;
import com.brasanor.huieryun.cache.api.IRedisCacheService;
import com.brasanor.huieryun.cache.vo.CacheRegistryVo;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;

public class RedisCacheService implements IRedisCacheService {

    private final String prefix;

    private final JedisPool pool;

    public RedisCacheService(String prefix, CacheRegistryVo registryVo) {
        this.prefix = prefix;
        this.pool = new JedisPool(new JedisPoolConfig(),
                StringUtils.defaultIfBlank(registryVo.getHost(), Protocol.DEFAULT_HOST), registryVo.getPort(),
                registryVo.getTimeout(), StringUtils.trimToNull(registryVo.getPassword()), registryVo.getDatabase());
    }

    private String key(String key) {
        return prefix + ":" + key;
    }

    private <R> R call(Function<Jedis, R> action) {
        try (Jedis jedis = pool.getResource()) {
            return action.apply(jedis);
        }
    }

    private static String toText(Object value) {
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    @SuppressWarnings("unchecked")
    private static <T> T fromText(String text, Class<T> clazz) {
        if (text == null) {
            return null;
        }
        return String.class.equals(clazz) ? (T) text : JSON.parseObject(text, clazz);
    }

    @Override
    public <T> T getCache(String key, Class<T> clazz) {
        return fromText(call(jedis -> jedis.get(key(key))), clazz);
    }

    @Override
    public <T> T getCache(String group, String key, Class<T> clazz) {
        return getCache(group + ":" + key, clazz);
    }

    @Override
    public <T> List<T> getList(String key, Class<T> clazz) {
        String text = call(jedis -> jedis.get(key(key)));
        return text == null ? null : JSON.parseArray(text, clazz);
    }

    @Override
    public void setCache(String key, Object value) {
        call(jedis -> jedis.set(key(key), toText(value)));
    }

    @Override
    public void setCache(String key, Object value, int seconds) {
        call(jedis -> jedis.setex(key(key), seconds, toText(value)));
    }

    @Override
    public void delCache(String key) {
        call(jedis -> jedis.del(key(key)));
    }

    @Override
    public Long setnx(String key, String value) {
        return call(jedis -> jedis.setnx(key(key), value));
    }

    @Override
    public Long incrBy(String key, long increment) {
        return call(jedis -> jedis.incrBy(key(key), increment));
    }

    /**
     * The callers pass Date.getTime(), so the time is in milliseconds.
     */
    @Override
    public void expireAt(String key, long unixTime) {
        call(jedis -> jedis.pexpireAt(key(key), unixTime));
    }

    /**
     * Seconds left; -1 when the key has no expiry, -2 when it does not exist.
     */
    @Override
    public Long getToLiveTime(String key) {
        return call(jedis -> jedis.ttl(key(key)));
    }

    /** Closes the pool; a Spring bean of this type gets it called on shutdown. */
    public void close() {
        pool.close();
    }
}
