/*
 * Stand-in for the maker's mapper base (com.brasanor.huieryun.ds.BaseMapper), written from the
 * project's callers on top of MyBatis-Plus: an entity used as an example means "where every
 * non-null column equals its value", together with the entity's SqlFilters and ordering; the
 * example reads (lists, pages, counts, find one) take the live rows (dr = 0) unless the example
 * sets dr, while reads by id take the row whatever its dr. Tables
 * and columns come from the entity's @Table/@Column, read by MyBatis-Plus.
 */
package com.brasanor.huieryun.ds;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.github.pagehelper.PageHelper;

import java.io.Serializable;
import java.util.List;

public interface BaseMapper<T> extends com.baomidou.mybatisplus.core.mapper.BaseMapper<T> {

    default List<T> findList(T record) {
        return selectList(EoWrappers.live(new QueryWrapper<>(), record, true));
    }

    default T find(T record) {
        PageHelper.startPage(1, 1, false);
        try {
            List<T> list = findList(record);
            return list.isEmpty() ? null : list.get(0);
        } finally {
            PageHelper.clearPage();
        }
    }

    default T findById(Class<T> clazz, Long id) {
        return selectById(id);
    }

    default List<T> findAll(Class<T> clazz) {
        return selectList(new QueryWrapper<>());
    }

    default int countCondition(T record) {
        return selectCount(EoWrappers.live(new QueryWrapper<>(), record, false)).intValue();
    }

    default int insertBatch(List<T> records) {
        int rows = 0;
        for (T record : records) {
            rows += insert(record);
        }
        return rows;
    }

    /** Writes every column of the row with the entity's id, nulls included. */
    default int update(T record) {
        return update(null, EoWrappers.setAll(record));
    }

    /** Writes the non-null columns of the row with the entity's id. */
    default int updateSelective(T record) {
        return updateById(record);
    }

    /** Writes the non-null columns to every row that the entity's SqlFilters select. */
    default int updateSelectiveSqlFilter(T record) {
        return update(record, EoWrappers.filters(new UpdateWrapper<>(), record));
    }

    default int delete(T record) {
        return delete(EoWrappers.apply(new QueryWrapper<>(), record, false));
    }

    default int deleteLogic(T record) {
        return update(null, EoWrappers.apply(new UpdateWrapper<T>().set("dr", 1), record, false));
    }

    default int deleteById(Class<T> clazz, Long id) {
        return deleteById((Serializable) id);
    }

    default int deleteLogicById(Class<T> clazz, Long id) {
        return update(null, new UpdateWrapper<T>().set("dr", 1).eq("id", id));
    }

    default int deleteLogicBatchIds(Class<T> clazz, Long[] ids) {
        if (ids == null || ids.length == 0) {
            return 0;
        }
        return update(null, new UpdateWrapper<T>().set("dr", 1).in("id", (Object[]) ids));
    }

    /** The example's rows with only the given columns (all columns when none is given). */
    default List<T> findListColumn(T record, String... columns) {
        QueryWrapper<T> wrapper = new QueryWrapper<>();
        if (columns != null && columns.length > 0) {
            wrapper.select(columns);
        }
        return selectList(EoWrappers.live(wrapper, record, true));
    }

    /** One page (1-based, pageSize rows) of {@link #findListColumn}, read by PageHelper. */
    default List<T> findPageListWithColumns(T record, Integer currentPage, Integer pageSize, String... columns) {
        PageHelper.startPage(currentPage, pageSize, false);
        try {
            return findListColumn(record, columns);
        } finally {
            PageHelper.clearPage();
        }
    }
}
