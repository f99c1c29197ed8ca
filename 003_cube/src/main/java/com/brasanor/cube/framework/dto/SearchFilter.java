/*
 * Holds one filter condition for a query: a property name, a comparison operator, a value, and a
 * join type that says how the condition combines with the ones before it. The defaults are AND and
 * eq, so a filter built with only a property and a value is an AND-joined equality test. BaseDao
 * reads getOperator().getOps() to choose a Criteria predicate and getType().getTypeStr() to choose
 * between and/or chaining. The newSearchFilter methods read no state of the receiver and each
 * returns a new object.
 */
package com.brasanor.cube.framework.dto;

import java.io.Serializable;

/**
 * 过滤条件类
 * 
 */
public class SearchFilter implements Serializable {
    private static final long serialVersionUID = -5843016746204188798L;

    /**
     * In BaseDao this decides how the filter joins the predicate built so far, so it has no effect
     * on the first filter that yields a predicate.
     */
    private SearchType type = SearchType.AND;

    /**
     * 属性名称
     */
    private String property;

    /**
     * 运算符
     */
    private Operator operator = Operator.eq;

    /**
     * 属性值
     */
    private Object value;

    /**
     * Keeps the default eq operator and AND join type.
     */
    public SearchFilter(String property, Object value) {
        this.property = property;
        this.value = value;
    }

    public SearchFilter(String property, Operator operator, Object value) {
        this.property = property;
        this.value = value;
        this.operator = operator;
    }
    
    /**
     * Leaves property and value null while keeping the field defaults; BaseDao skips a filter
     * whose value is null.
     */
    public SearchFilter(){}

    /**
     * 创建过滤条件对象
     *
     * @return
     */
    public SearchFilter newSearchFilter() {
        // Builds a new filter without reading this instance, so it gives the same result whichever
        // filter it is called on.
        SearchFilter searchFilter = new SearchFilter();
        return searchFilter;
    }


    /**
     * 创建过滤条件对象
     *
     * @param property 属性名称
     * @param value    属性值
     * @return
     */
    public SearchFilter newSearchFilter(String property, Object value) {
        SearchFilter searchFilter = new SearchFilter(property, value);
        return searchFilter;
    }


    /**
     * 创建过滤条件对象
     *
     * @param property 属性名称
     * @param operator 运算符
     * @param value    属性值
     * @return
     */
    public SearchFilter newSearchFilter(String property, Operator operator, Object value) {
        SearchFilter searchFilter = new SearchFilter(property, operator, value);
        return searchFilter;
    }

    public SearchType getType() {
        return type;
    }

    public void setType(SearchType type) {
        this.type = type;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
    
    /**
     * 连接类型
     *
     */
    public enum SearchType {
        /**
         * BaseDao compares the lowercase type strings, "and" and "or", rather than the constants
         * themselves.
         */
        OR("or", "OR连接"), AND("and", "AND连接");
        
        private final String info;
        
        private final String type;
        
        SearchType(String type, String info) {
        	this.type = type;
            this.info = info;
        }

        public String getInfo() {
            return info;
        }
        public String getTypeStr() {
            return type;
        }
    }

    /**
     * 比对运算符类型
     *
     */
    public enum Operator {
        /**
         * The first argument is the ops string that BaseDao switches on; "=", "in" and "not in"
         * have no case there, so they end up as equality.
         */
        eq("=", "等于"), ne("!=", "不等于"), gt(">", "大于"), gte(">=", "大于等于"), lt("<", "小于"), lte("<=", "小于等于"), like("like", "模糊匹配"), notLike("not like", "不匹配"), isNull("is null", "空"), isNotNull("is not null", "非空"), in("in", "包含"), notIn("not in", "不包含");

        private final String info;
        /**
         * The comparison symbol or keyword that BaseDao's switch matches on.
         */
        private final String ops;

        Operator(String ops, String info) {
            this.ops = ops;
            this.info = info;
        }
        
        public String getInfo() {
            return info;
        }
        
        public String getOps() {
            return ops;
        }
    }
}
