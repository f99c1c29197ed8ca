/*
 * Collects SqlFilter conditions through a fluent chain: newInstance creates an empty builder, each
 * build call appends to its one list, and get hands back that list. The static helpers build
 * single filters without a builder, or a builder that already holds a not-equal condition.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.util;

import com.brasanor.eo.SqlFilter;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>
 * SqlFilter构建器
 * </p>
 */
public class SqlFilterBuilder {

    /**
     * Keeps conditions in insertion order; get returns this list itself, so later appends on the
     * same builder also appear in a list already handed out.
     */
    private final List<SqlFilter> filters = new LinkedList<>();

    /**
     * Private, so builders come only from newInstance or buildNotEqualsSqlFilter.
     */
    private SqlFilterBuilder(){

    }

    public SqlFilterBuilder buildInSqlFilter(String key, Collection<?> data) {
        filters.add(SqlFilter.in(key,data));
        return this;
    }

    public SqlFilterBuilder buildEqualsSqlFilter(String key, Object value) {
        filters.add(SqlFilter.eq(key,value));
        return this;
    }
    /**
     * Strict bounds using gt and lt; a null side adds no condition, so with both sides null
     * nothing is added.
     */
    public SqlFilterBuilder buildBetweenSqlFilter(String key, Object start, Object end) {
        if (null != start) {
            filters.add(SqlFilter.gt(key, start));
        }
        if (null != end) {
            filters.add(SqlFilter.lt(key, end));
        }
        return this;
    }

    public List<SqlFilter> get(){
        return filters;
    }

    public static SqlFilterBuilder newInstance(){
        return new SqlFilterBuilder();
    }

    /**
     * Inclusive variant using ge and le, with the same skipping of null sides.
     */
    public SqlFilterBuilder buildBetweenSqlFilter2(String key, Object start, Object end) {
        if (null != start) {
            get().add(SqlFilter.ge(key, start));
        }
        if (null != end) {
            get().add(SqlFilter.le(key, end));
        }
        return this;
    }

    /**
     * A 10-character value is treated as a bare day and padded, start with " 00:00:00" and end
     * with " 23:59:59", so the range covers whole days; values of other lengths are used as given.
     */
    public SqlFilterBuilder buildTimeBetweenSqlFilter(String key, String start, String end) {
        if (null != start) {
            get().add(SqlFilter.ge(key, start.length() == 10 ? start + " 00:00:00" : start));
        }
        if (null != end) {
            get().add(SqlFilter.le(key, end.length() == 10 ? end + " 23:59:59" : end));
        }
        return this;
    }

    public static <PARAM> SqlFilter buildFuzzyParam(PARAM param, String property) {
        SqlFilter filter = new SqlFilter();
        filter.setProperty(property);
        filter.setOperator(SqlFilter.Operator.like);
        // Wraps the parameter in percent signs so a like match finds it anywhere; the value stored
        // is the StringBuilder itself.
        filter.setValue(new StringBuilder("%").append(param).append("%"));

        return filter;
    }

    public static <PARAM> SqlFilter buildInParam(PARAM param, String property) {
        SqlFilter filter = new SqlFilter();
        filter.setProperty(property);
        filter.setOperator(SqlFilter.Operator.in);
        filter.setValue(param);

        return filter;
    }

    /**
     * Returns a new builder already holding the not-equal condition, so more conditions can be
     * chained onto it.
     */
    public static SqlFilterBuilder buildNotEqualsSqlFilter(String key, Object value) {
        SqlFilterBuilder sqlFilterBuilder = SqlFilterBuilder.newInstance();
        sqlFilterBuilder.get().add(SqlFilter.ne(key, value));
        return sqlFilterBuilder;
    }
}
