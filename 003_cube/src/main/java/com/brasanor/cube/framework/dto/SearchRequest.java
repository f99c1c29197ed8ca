/*
 * Serializable paging query made of a filter list, a page number, a page size and an optional
 * sort, with plain accessors and no validation.
 */
package com.brasanor.cube.framework.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 查询请求：过滤条件、页码（从1开始）、每页条数与排序
 */
public class SearchRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null by default, not an empty list.
     */
    private List<SearchFilter> filters;

    /**
     * Boxed, so it can be set to null, unlike the primitive pageSize; without setters the defaults
     * are page 1 of 10 rows.
     */
    private Integer pageNum = 1;

    private int pageSize = 10;

    private SearchSort sort;

    public List<SearchFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<SearchFilter> filters) {
        this.filters = filters;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public SearchSort getSort() {
        return sort;
    }

    public void setSort(SearchSort sort) {
        this.sort = sort;
    }
}
