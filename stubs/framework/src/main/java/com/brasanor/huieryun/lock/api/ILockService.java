/* Stand-in for the maker's lock api (com.brasanor.huieryun.lock.api.ILockService), written from the project's callers. */
package com.brasanor.huieryun.lock.api;

import java.util.concurrent.TimeUnit;

/**
 * A lock shared by every process on the same Redis.
 */
public interface ILockService {

    /**
     * Waits up to waitTime for the key; the lock frees itself after leaseTime (none when not positive).
     *
     * @throws com.brasanor.lang.BusinessRuntimeException when the key is still held after waitTime
     */
    Mutex lock(String lockKey, String lockAcquirer, long waitTime, long leaseTime, TimeUnit unit);

    /**
     * Frees the lock if this mutex still holds it; null does nothing.
     */
    void unlock(Mutex mutex);
}
