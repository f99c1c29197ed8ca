/*
 * Evicts cached business configuration entries from four Spring caches; the method body is empty
 * because the cache annotations do all the work once a call returns.
 */
package com.brasanor.cube.starter.extension.updater;

import com.brasanor.yundt.cube.center.data.dto.LocalCacheUpdaterDto;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Caching;
import org.springframework.stereotype.Component;

/**
 * 业务配置管理
 *
 */
@Deprecated
@Component
public class BizConfUpdaterService {

    /**
     * The level picks the cache: 0 global, 1 tenant, 2 space, 3 id, and null clears all four,
     * while any other value evicts nothing; e.g. level 2 evicts only the spaceConfCache entry
     * keyed by spaceKeyGenerator. This works only when the call goes through the Spring proxy.
     */
    @Caching(evict = {
            @CacheEvict(cacheNames = "idConfCache", keyGenerator = "idKeyGenerator", condition = "#localCacheUpdaterDto.level == null || #localCacheUpdaterDto.level ==3")
            , @CacheEvict(cacheNames = "spaceConfCache", keyGenerator = "spaceKeyGenerator", condition = "#localCacheUpdaterDto.level == null || #localCacheUpdaterDto.level ==2")
            , @CacheEvict(cacheNames = "tenantConfCache", keyGenerator = "tenantKeyGenerator", condition = "#localCacheUpdaterDto.level == null || #localCacheUpdaterDto.level ==1")
            , @CacheEvict(cacheNames = "globalConfCache", keyGenerator = "globalKeyGenerator", condition = "#localCacheUpdaterDto.level == null || #localCacheUpdaterDto.level ==0")
    })
    public void removeSetting(LocalCacheUpdaterDto localCacheUpdaterDto) {

    }

}
