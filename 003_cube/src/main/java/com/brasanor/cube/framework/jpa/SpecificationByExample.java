/*
 * Builds an AND of conditions from the non-null properties of an example bean, read through
 * ObjectHelper.bean2Map. String values match as a substring with like, and integers, floats and
 * dates match by equality. Values of any other type add no condition.
 */
package com.brasanor.cube.framework.jpa;

import com.brasanor.cube.utils.bean.ObjectHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.springframework.data.jpa.domain.Specification;

public class SpecificationByExample<T> implements Specification<T> {

    private final T example;

    public SpecificationByExample(T example) {
        this.example = example;
    }

    @Override
    public Predicate toPredicate(Root<T> root, CriteriaQuery<?> cq, CriteriaBuilder cb) {
        List<Predicate> list = new ArrayList<Predicate>();
        Map<String, Object> ex = ObjectHelper.bean2Map(example);
        for (Map.Entry<String, Object> entry : ex.entrySet()) {
            String field = entry.getKey();
            Object obj = entry.getValue();
            if (obj != null) {
                // String条件近似匹配
                if (ObjectHelper.isString(obj)) {
                    String param = obj.toString();
                    // like时通配字符转义
                    param = param.replaceAll("%", "\\\\%");
                    list.add(cb.like(root.<String> get(field), "%" + param + "%"));
                }
                else if (ObjectHelper.isInteger(obj)) {
                    list.add(cb.equal(root.<Integer> get(field), obj));
                }
                else if (ObjectHelper.isFloat(obj)) {
                    list.add(cb.equal(root.<Float> get(field), obj));
                }
                else if (ObjectHelper.isDate(obj)) {
                    list.add(cb.equal(root.get(field), obj));
                }
            }
        }

        Predicate[] p = new Predicate[list.size()];
        // When no property produced a condition, cb.and with no arguments is a true conjunction,
        // so every row matches.
        return cb.and(list.toArray(p));
    }

}
