/*
 * Repository base interface whose default methods turn a SearchRequest into a JPA Specification
 * and a Sort, then run it either as a page or as a full list. findPage and findList both take the
 * ordering from getSortBySearchRequest, and their Specification lambdas call queryWhere, which
 * sets the where clause on the CriteriaQuery directly and hands back null as the predicate.
 * addPredicateList folds the filters from left to right into a single predicate, so the list it
 * returns holds zero or one element.
 */
package com.brasanor.cube.framework.jpa;

import com.brasanor.cube.framework.dto.SearchFilter;
import com.brasanor.cube.framework.dto.SearchRequest;
import com.brasanor.cube.framework.dto.SearchSort;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.List;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * 自定义jpa基础dao，封装分页和条件
 * 
 * @param <T>
 * @param <ID>
 */
@NoRepositoryBean
public interface BaseDao<T, ID extends Serializable> extends JpaRepository<T, ID>, JpaSpecificationExecutor<T> {

    /**
     * 查询分页
     * 
     * @param searchRequest 查询条件(分页查询参数)
     * @return
     */
    default Page<T> findPage(SearchRequest searchRequest) {
        Sort sort = getSortBySearchRequest(searchRequest);
        final List<SearchFilter> filterList = searchRequest.getFilters();
        Integer pageNum = searchRequest.getPageNum();

        // 设置仅在大于0的情况下才减一，否则默认是第一页
        pageNum = pageNum - 1 < 0 ? 0 : pageNum - 1;
        // The page index is zero-based from here on: a pageNum of 1 gives 0, 3 gives 2, and 0 or
        // less also gives 0. pageNum and pageSize are unboxed, so both must be non-null, and
        // PageRequest.of rejects a size below 1.
        PageRequest pageRequest = PageRequest.of(pageNum, searchRequest.getPageSize(), sort);

        // Spring Data adds no restriction of its own when toPredicate returns null, so the where
        // clause set by queryWhere is the one that counts. It is applied both to the page query
        // and to the count query that findAll runs for paging.
        Specification<T> specification = (root, query, cb) -> {
            queryWhere(filterList, root, query, cb);
            return null;
        };

        Page<T> page = findAll(specification, pageRequest);
        return page;
    }



    /**
     * 查询列表
     * 
     * @param searchRequest 查询条件
     * @return
     */
    default List<T> findList(SearchRequest searchRequest) {
        Sort sort = getSortBySearchRequest(searchRequest);
        final List<SearchFilter> filterList = searchRequest.getFilters();

        // Same approach as findPage, without paging.
        Specification<T> specification = (root, query, cb) -> {
            queryWhere(filterList, root, query, cb);
            return null;
        };

        List<T> list = findAll(specification, sort);
        return list;
    }



    /**
     * 查询where条件
     * 
     * @param filterList
     * @param root
     * @param query
     * @param cb
     */
    default void queryWhere(List<SearchFilter> filterList, Root<T> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
        // The array holds at most one combined predicate, and an empty array leaves the query
        // unrestricted.
        List<Predicate> predicateList = addPredicateList(filterList, root, query, cb);
        // 将所有条件用 and 联合起来
        query.where(predicateList.toArray(new Predicate[predicateList.size()]));
    }

    /**
     * 将查询条件转为Predicate
     * 
     * @param filterList 查詢條件
     * @param root
     * @param query
     * @param cb
     * @return
     */
    default List<Predicate> addPredicateList(List<SearchFilter> filterList, Root<T> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
        List<Predicate> list = Lists.newArrayList();
        // A null or empty filter list adds no condition, so every row matches.
        if (CollectionUtils.isEmpty(filterList)) {
            return list;
        }

        // 组装查询条件
        Predicate predicate = null;
        // 按各条件的连接类型依次组合
        for (SearchFilter searchFilter : filterList) {
            // The operator must be non-null, because it is read before the null check on the
            // value.
            String ops = searchFilter.getOperator().getOps();

            // 使用filter条件的value作为参数值
            if (searchFilter.getValue() == null) {
                // A filter with a null value is dropped entirely, so isNull and isNotNull take
                // effect only when some non-null value is set; for example, new
                // SearchFilter("name", Operator.isNull, null) adds nothing.
                continue;
            }
            
            // 值
            Object value = searchFilter.getValue();

            // 属性名称
            Path path = root.get(searchFilter.getProperty());
            
            // The filter's own join type decides how it attaches to everything before it, so
            // filters A(AND), B(OR), C(AND) give ((A or B) and C).
            boolean bAnd = (SearchFilter.SearchType.AND.getTypeStr().equals(searchFilter.getType().getTypeStr()))?true:false;
            
            // 默认等于
            Predicate p = cb.equal(path, value);
           
            // Ops strings with no case here, namely "=", "in" and "not in", keep the equality
            // predicate built just above.
            switch (ops) {
            // 不等于
            case "!=":
                p =  cb.notEqual(path, value);
                break;
            // 模糊匹配
            case "like":
                // The value's text is wrapped in % on both sides, so "ab" matches any text that
                // contains ab.
                p =  cb.like(path, "%" + value + "%");
                break;
            // 不模糊匹配
            case "not like":
                p =  cb.notLike(path, "%" + value + "%");
                break;
            // 大于
            case ">":
                // Ordering comparisons parse the value's text with NumberUtils.createNumber, so
                // "10" becomes Integer 10; text that is not a number throws NumberFormatException.
                p =  cb.gt(path, NumberUtils.createNumber(value.toString()));
                break;
            // 大于等于
            case ">=":
                p =  cb.ge(path, NumberUtils.createNumber(value.toString()));
                break;
            // 小于
            case "<":
                p =  cb.lt(path, NumberUtils.createNumber(value.toString()));
                break;
            // 小于等于
            case "<=":
                p =  cb.le(path, NumberUtils.createNumber(value.toString()));
                break;
            // 空
            case "is null":
                p =  cb.isNull(path);
                break;
            // 非空
            case "is not null":
                p =  cb.isNotNull(path);
                break;
            }
            
            // The first filter that survives seeds the predicate, and each later one is joined
            // onto it using its own join type.
            if (predicate == null) {
                predicate = p;
            } else {
                predicate = bAnd ? cb.and(predicate, p) : cb.or(predicate, p);
            }
        }
        // If every filter was skipped, predicate is still null and nothing is added to the list.
        if (predicate != null) {
            list.add(predicate);
        }

        return list;
    }

    /**
     * 获得sort对象
     * 
     * @param searchRequest
     * @return
     */
    default Sort getSortBySearchRequest(SearchRequest searchRequest) {
        // Stays unsorted when the request has no sort, which leaves the results unordered.
        Sort sort = Sort.unsorted();
        // When this is null, the unsorted default above is returned.
        SearchSort searchSort = searchRequest.getSort();
        if (searchSort != null) {
            List<Sort.Order> orderList = Lists.newArrayList();
            // 组装排序对象
            for (SearchSort.Order sorder : searchSort.getOrders()) {
                // 排序类型
                Sort.Direction direction = sorder.getDirection() == SearchSort.Direction.asc ? Sort.Direction.ASC : Sort.Direction.DESC;
                // Any direction other than asc, including null, becomes DESC.
                Sort.Order so = new Sort.Order(direction, sorder.getProperty());
                orderList.add(so);
            }
            // Sort.by of an empty order list gives an unsorted Sort.
            sort = Sort.by(orderList);
        }
        return sort;
    }

}
