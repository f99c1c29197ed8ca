/* Stand-in for the maker's lock factory (com.brasanor.huieryun.lock.api.LockServiceFactory), written from the project's callers, on Jedis. */
package com.brasanor.huieryun.lock.api;

import com.brasanor.huieryun.lock.redis.RedisLockService;
import com.brasanor.huieryun.lock.vo.LockRegistryVo;

public final class LockServiceFactory {

    private LockServiceFactory() {
    }

    public static ILockService createLockService(LockRegistryVo registryVo) {
        return new RedisLockService(registryVo);
    }
}
