/*
 * Shared base for data-access classes over BaseEo entities. It hands subclasses the injected cache
 * service and mapper map, stamps the updater and update time onto an entity before a write, and
 * builds queries from getMapper() and getTClass(), which come from ComBaseDas. Chained queries
 * from filter() only return rows whose dr column is 0.
 */
package com.brasanor.cube.center.source.dao.das.base;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.extension.ExtQueryChainWrapper;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.framework.das.ComBaseDas;
import com.brasanor.eo.BaseEo;
import com.brasanor.huieryun.cache.api.ICacheService;
import com.brasanor.huieryun.ds.BaseMapper;

import java.util.Date;
import java.util.Map;

import javax.annotation.Resource;

public abstract class AbstractBaseDas<T extends BaseEo, P> extends ComBaseDas<T, P> {

    /**
     * 修改每次更新这个字段
     */
    private final static String __VERSION__ = "_0.0.1_";

    @Resource
    private ICacheService cacheService;
    @Resource
    private Map<String, BaseMapper> mappers;

    protected String getVersion() {
        return __VERSION__;
    }

    protected ICacheService getCacheService() {
        return cacheService;
    }

    protected Map<String, BaseMapper> getMappers() {
        return mappers;
    }

    /**
     * 设置公共字段
     *
     * @param updateEo
     * @param <T>
     */
    public <T extends BaseEo> void setUpdateSystemFields(T updateEo) {
        // The method declares its own T, which hides the class's T, so it accepts any BaseEo
        // subtype. A null request user code is stored as an empty string, not null.
        String requestUserCode = ObjectUtil.defaultIfNull(ServiceContext.getContext().getRequestUserCode(), "");
        updateEo.setUpdatePerson(requestUserCode);
        updateEo.setUpdateTime(new Date());
    }

    /**
     * 链式条件查询，条件按列名书写，终结于one/list/page；只查未逻辑删除（dr = 0）的记录
     */
    public ExtQueryChainWrapper<T> filter() {
        // Each call starts a new wrapper with dr = 0 already applied, so conditions a caller
        // chains on still exclude logically deleted rows.
        return new ExtQueryChainWrapper<>(getMapper(), getTClass()).eq("dr", 0);
    }

    /**
     * 按条件构造器统计行数
     */
    public int count(Wrapper<T> wrapper) {
        // The wrapper is passed through as given, so no dr filter is added here unless the caller
        // includes one.
        return getMapper().selectCount(wrapper).intValue();
    }
}
