/*
 * Stand-in for the maker's local cache settings (com.brasanor.huieryun.starter.localcache.LocalCacheRegistryProperties),
 * written from the project's callers (042 hands them from LocalCacheManager to each LocalCache): how long an entry
 * lives in memory and in the shared cache.
 */
package com.brasanor.huieryun.starter.localcache;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "huieryun.localcache")
public class LocalCacheRegistryProperties {

    /** seconds an entry stays in this process' memory */
    private int localExpireSeconds = 60;

    /** seconds an entry stays in the shared cache (ICacheService) */
    private int remoteExpireSeconds = 600;

    public int getLocalExpireSeconds() {
        return localExpireSeconds;
    }

    public void setLocalExpireSeconds(int localExpireSeconds) {
        this.localExpireSeconds = localExpireSeconds;
    }

    public int getRemoteExpireSeconds() {
        return remoteExpireSeconds;
    }

    public void setRemoteExpireSeconds(int remoteExpireSeconds) {
        this.remoteExpireSeconds = remoteExpireSeconds;
    }
}
