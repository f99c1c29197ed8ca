/* Stand-in for the maker's lock handle (com.brasanor.huieryun.lock.api.Mutex), written from the project's callers. */
package com.brasanor.huieryun.lock.api;

public class Mutex {

    private final String lockKey;

    private final String lockAcquirer;

    public Mutex(String lockKey, String lockAcquirer) {
        this.lockKey = lockKey;
        this.lockAcquirer = lockAcquirer;
    }

    public String getLockKey() {
        return lockKey;
    }

    public String getLockAcquirer() {
        return lockAcquirer;
    }
}
