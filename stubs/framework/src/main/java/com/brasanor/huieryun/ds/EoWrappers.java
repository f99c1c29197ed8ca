/*
 * Part of the BaseMapper stand-in: turns an entity used as an example into MyBatis-Plus
 * conditions (values are bound as parameters).
 */
package com.brasanor.huieryun.ds;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.AbstractWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.brasanor.eo.BaseEo;
import com.brasanor.eo.CamelToUnderline;
import com.brasanor.eo.SqlFilter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Column;

final class EoWrappers {

    private EoWrappers() {
    }

    static <T, W extends AbstractWrapper<T, String, W>> W apply(W wrapper, T record, boolean ordered) {
        if (record == null) {
            return wrapper;
        }
        for (Field field : columnFields(record.getClass())) {
            Object value = read(field, record);
            if (value != null) {
                wrapper.eq(column(field), value);
            }
        }
        filters(wrapper, record);
        if (record instanceof BaseEo && ((BaseEo) record).getExtWhere() != null && !((BaseEo) record).getExtWhere().trim().isEmpty()) {
            wrapper.apply(((BaseEo) record).getExtWhere());
        }
        if (ordered && record instanceof BaseEo) {
            BaseEo eo = (BaseEo) record;
            if (eo.getOrderBy() != null && !eo.getOrderBy().trim().isEmpty()) {
                wrapper.orderByAsc(columns(eo.getOrderBy()));
            }
            if (eo.getOrderByDesc() != null && !eo.getOrderByDesc().trim().isEmpty()) {
                wrapper.orderByDesc(columns(eo.getOrderByDesc()));
            }
        }
        return wrapper;
    }

    /** An example read: the example's conditions, on the live rows (dr = 0) unless the example sets dr. */
    static <T> QueryWrapper<T> live(QueryWrapper<T> wrapper, T record, boolean ordered) {
        apply(wrapper, record, ordered);
        if (record instanceof BaseEo && ((BaseEo) record).getDr() == null) {
            wrapper.eq("dr", 0);
        }
        return wrapper;
    }

    static <T, W extends AbstractWrapper<T, String, W>> W filters(W wrapper, T record) {
        if (!(record instanceof BaseEo) || ((BaseEo) record).getSqlFilters() == null) {
            return wrapper;
        }
        for (SqlFilter filter : ((BaseEo) record).getSqlFilters()) {
            if (filter == null || filter.getProperty() == null) {
                continue;
            }
            String column = CamelToUnderline.camelToUnderline(filter.getProperty());
            Object value = filter.getValue();
            SqlFilter.Operator op = filter.getOperator() == null ? SqlFilter.Operator.eq : filter.getOperator();
            switch (op) {
                case ne: wrapper.ne(column, value); break;
                case gt: wrapper.gt(column, value); break;
                case ge: wrapper.ge(column, value); break;
                case lt: wrapper.lt(column, value); break;
                case le: wrapper.le(column, value); break;
                case like: wrapper.like(column, value); break;
                case in: wrapper.in(column, values(value)); break;
                case notIn: wrapper.notIn(column, values(value)); break;
                case isNull: wrapper.isNull(column); break;
                case isNotNull: wrapper.isNotNull(column); break;
                default: wrapper.eq(column, value);
            }
        }
        return wrapper;
    }

    /** Every column of the entity set to its value (nulls too), on the row with its id. */
    static <T> UpdateWrapper<T> setAll(T record) {
        UpdateWrapper<T> wrapper = new UpdateWrapper<>();
        Object id = null;
        for (Field field : columnFields(record.getClass())) {
            if ("id".equals(field.getName())) {
                id = read(field, record);
            } else {
                wrapper.set(column(field), read(field, record));
            }
        }
        return wrapper.eq("id", id);
    }

    private static Collection<?> values(Object value) {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        if (value instanceof Object[]) {
            return Arrays.asList((Object[]) value);
        }
        List<Object> list = new ArrayList<>();
        if (value instanceof String) {
            for (String part : ((String) value).split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        } else if (value != null) {
            list.add(value);
        }
        return list;
    }

    private static List<String> columns(String names) {
        List<String> list = new ArrayList<>();
        for (String name : names.split(",")) {
            if (!name.trim().isEmpty()) {
                list.add(CamelToUnderline.camelToUnderline(name.trim()));
            }
        }
        return list;
    }

    /** The column fields of each entity class, read once by reflection and made accessible. */
    private static final Map<Class<?>, List<Field>> COLUMN_FIELDS = new ConcurrentHashMap<>();

    private static List<Field> columnFields(Class<?> clazz) {
        return COLUMN_FIELDS.computeIfAbsent(clazz, EoWrappers::readColumnFields);
    }

    private static List<Field> readColumnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                TableField tableField = field.getAnnotation(TableField.class);
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())
                        || (tableField != null && !tableField.exist())) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String column(Field field) {
        Column column = field.getAnnotation(Column.class);
        if (column != null && !column.name().isEmpty()) {
            return column.name();
        }
        return CamelToUnderline.camelToUnderline(field.getName());
    }

    private static Object read(Field field, Object record) {
        try {
            return field.get(record);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
