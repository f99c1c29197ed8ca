/*
 * Stand-in for the chain query wrapper that a Das hands out from filter()
 * (com.baomidou.mybatisplus.extension.ExtQueryChainWrapper), written from the project's callers
 * on MyBatis-Plus' own chain wrappers: conditions chain on a QueryWrapper (values are bound as
 * parameters), and the terminals run on the Das' mapper.
 */
package com.baomidou.mybatisplus.extension;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.conditions.AbstractChainWrapper;
import com.baomidou.mybatisplus.extension.conditions.query.ChainQuery;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;

import java.util.List;

public class ExtQueryChainWrapper<T> extends AbstractChainWrapper<T, String, ExtQueryChainWrapper<T>, QueryWrapper<T>>
        implements ChainQuery<T> {

    private final BaseMapper<T> baseMapper;

    private final Class<T> entityClass;

    public ExtQueryChainWrapper(BaseMapper<T> baseMapper, Class<T> entityClass) {
        super();
        this.baseMapper = baseMapper;
        this.entityClass = entityClass;
        super.wrapperChildren = new QueryWrapper<>();
    }

    /** At most {@code max} rows of the query. */
    public List<T> list(int max) {
        wrapperChildren.last("limit " + Math.max(max, 0));
        return list();
    }

    /** One page of the query (PageHelper counts the total). */
    public PageInfo<T> page(Integer pageNum, Integer pageSize) {
        PageHelper.startPage(pageNum == null ? 1 : pageNum, pageSize == null ? 10 : pageSize);
        try {
            return new PageInfo<>(list());
        } finally {
            PageHelper.clearPage();
        }
    }

    @Override
    public BaseMapper<T> getBaseMapper() {
        return baseMapper;
    }

    @Override
    public Class<T> getEntityClass() {
        return entityClass;
    }
}
