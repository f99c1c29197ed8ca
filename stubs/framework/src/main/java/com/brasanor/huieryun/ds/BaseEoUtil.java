/*
 * Stand-in for the maker's entity helper (com.brasanor.huieryun.ds.BaseEoUtil), written from the
 * project's callers: the table of an entity class.
 */
package com.brasanor.huieryun.ds;

import com.brasanor.eo.CamelToUnderline;

import javax.persistence.Table;

public final class BaseEoUtil {

    private BaseEoUtil() {
    }

    /** The entity's @Table name, or its simple name in underline form. */
    public static String tableName(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Table table = c.getAnnotation(Table.class);
            if (table != null && !table.name().isEmpty()) {
                return table.name();
            }
        }
        return CamelToUnderline.camelToUnderline(clazz.getSimpleName());
    }
}
