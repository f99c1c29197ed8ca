/*
 * Shared base for the track data-access services: it supplies ComBaseDas with a fixed version
 * string and hands subclasses the injected cache service and mapper map through protected getters.
 */
package com.brasanor.cube.center.track.dao.das.base;

import com.brasanor.cube.framework.das.ComBaseDas;
import com.brasanor.eo.BaseEo;
import com.brasanor.huieryun.cache.api.ICacheService;
import com.brasanor.huieryun.ds.BaseMapper;

import java.util.Map;

import javax.annotation.Resource;

public abstract class AbstractBaseDas<T extends BaseEo, P> extends ComBaseDas<T, P> {
    private static final String __VERSION__ = "_0.0.1_";

    @Resource
    private ICacheService cacheService;

    /**
     * Unless a bean named mappers exists, Spring resolves this by type and fills the map with
     * every BaseMapper bean, keyed by bean name.
     */
    @Resource
    private Map<String, BaseMapper> mappers;

    @Override
    protected String getVersion() {
        return __VERSION__;
    }

    protected ICacheService getCacheService() {
        return cacheService;
    }

    protected Map<String, BaseMapper> getMappers(){
        return mappers;
    }
}
