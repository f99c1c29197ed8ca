/* Stand-in for the maker's Redis cache api (com.brasanor.huieryun.cache.api.IRedisCacheService), written from the project's callers. */
package com.brasanor.huieryun.cache.api;

/**
 * The cache on Redis; callers use it through ICacheService.
 */
public interface IRedisCacheService extends ICacheService {
}
