/*
 * Stand-in for the maker's Redis lock (com.brasanor.huieryun.lock), written from the project's
 * callers, on Jedis: the key holds the acquirer (SET NX PX) and is deleted only by that acquirer.
 */
package com.brasanor.huieryun.lock.redis;

import com.brasanor.huieryun.lock.api.ILockService;
import com.brasanor.huieryun.lock.api.Mutex;
import com.brasanor.huieryun.lock.vo.LockRegistryVo;
import com.brasanor.lang.BusinessRuntimeException;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.Protocol;
import redis.clients.jedis.params.SetParams;

public class RedisLockService implements ILockService {

    private static final String UNLOCK_SCRIPT =
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end";

    private static final long RETRY_MS = 50L;

    private final JedisPool pool;

    public RedisLockService(LockRegistryVo registryVo) {
        this.pool = new JedisPool(new JedisPoolConfig(),
                StringUtils.defaultIfBlank(registryVo.getHost(), Protocol.DEFAULT_HOST), registryVo.getPort(),
                registryVo.getTimeout(), StringUtils.trimToNull(registryVo.getPassword()), registryVo.getDatabase());
    }

    @Override
    public Mutex lock(String lockKey, String lockAcquirer, long waitTime, long leaseTime, TimeUnit unit) {
        long deadline = System.currentTimeMillis() + unit.toMillis(Math.max(waitTime, 0));
        SetParams params = SetParams.setParams().nx();
        if (leaseTime > 0) {
            params.px(unit.toMillis(leaseTime));
        }
        while (true) {
            String reply;
            try (Jedis jedis = pool.getResource()) {
                reply = jedis.set(lockKey, lockAcquirer, params);
            }
            if ("OK".equals(reply)) {
                return new Mutex(lockKey, lockAcquirer);
            }
            if (System.currentTimeMillis() >= deadline) {
                throw new BusinessRuntimeException("lock is held: " + lockKey);
            }
            try {
                Thread.sleep(RETRY_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new BusinessRuntimeException("interrupted while waiting for lock: " + lockKey, e);
            }
        }
    }

    @Override
    public void unlock(Mutex mutex) {
        if (mutex == null) {
            return;
        }
        try (Jedis jedis = pool.getResource()) {
            jedis.eval(UNLOCK_SCRIPT, Collections.singletonList(mutex.getLockKey()),
                    Collections.singletonList(mutex.getLockAcquirer()));
        }
    }

    /** Closes the pool; a Spring bean of this type gets it called on shutdown. */
    public void close() {
        pool.close();
    }
}
