/*
 * Base for this module's data-access classes, adding a fixed version string, an injected cache
 * service and a map of every BaseMapper bean. Subclasses store their mapper in starterDtoMapper in
 * their constructors and return it from getMapper.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.das;

import com.brasanor.cube.framework.das.ComBaseDas;
import com.brasanor.eo.BaseEo;
import com.brasanor.huieryun.cache.api.ICacheService;
import com.brasanor.huieryun.ds.BaseMapper;

import java.util.Map;

import javax.annotation.Resource;

/**
 * Das通用基础类
 *
 */
public abstract class AbstractBaseDas<T extends BaseEo, P> extends ComBaseDas<T, P> {

    /**
     * 当前dto版本
     */
    private static final String __VERSION__ = "_0.0.1_";

    /**
     * 获取dto版本
     *
     * @return
     */
    protected String getVersion() {
        return __VERSION__;
    }

    /**
     * Field injection runs after construction, so the cache service and mapper map are still null
     * inside subclass constructors.
     */
    @Resource
    private ICacheService cacheService;

    /**
     * Spring fills this map with every BaseMapper bean, keyed by bean name.
     */
    @Resource
    private Map<String, BaseMapper> mappers;

    //各xxxDas在构造方法中设置的mapper
    protected BaseMapper starterDtoMapper;

    protected ICacheService getCacheService() {
        return this.cacheService;
    }

    protected Map<String, BaseMapper> getMappers() {
        return this.mappers;
    }

}
