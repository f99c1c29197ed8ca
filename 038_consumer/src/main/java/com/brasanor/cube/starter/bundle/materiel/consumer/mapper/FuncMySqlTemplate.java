/*
 * Builds the MyBatis SQL text for updating many rows of one table in a single statement. Each
 * entity becomes a SELECT of bound placeholders aliased to column names, and the rows are joined
 * with UNION into a derived table b. That table is joined to the target on id, and every column
 * gathered along the way is copied from b to a. The returned string holds #{objList[i].field}
 * placeholders, so it must be run with the list bound under the name objList. The column map is
 * shared across all rows, so columns are collected only once.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.mapper;

import com.brasanor.eo.BaseEo;
import com.brasanor.huieryun.ds.BaseEoUtil;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Transient;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.annotations.Param;
import org.springframework.util.ReflectionUtils;

public class FuncMySqlTemplate<T extends BaseEo> {


    public String batchUpdateInJoin(@Param("objList") List<T> objList) {
        if (CollectionUtils.isEmpty(objList)) {
            // An empty or null list yields no SQL at all, so there is nothing for the caller to
            // execute.
            return null;
        }
        // The table name comes from the first element's class, so every element of the list is
        // expected to map to that same table.
        StringBuilder update = new StringBuilder("update ").append(BaseEoUtil.tableName(objList.get(0).getClass())).append(" a JOIN(");        // 生成实体对应的columns，此columns去重
        // Only the keys matter: the map works as a set, so a column seen in several rows appears
        // once in SET, in HashMap order.
        Map<String, String> columns = Maps.newHashMap();
        //第一个元素拼接 union必须放在前面
        appendJoinUpdateSql(update, columns, objList.get(0), 0);
        int size = objList.size();
        for (int i = 1; i < size; i++) {
            update.append(" UNION ");
            appendJoinUpdateSql(update, columns, objList.get(i), i);
        }
        // For two entities with fields id and name, the result is "update <table> a JOIN(SELECT
        // #{objList[0].id} id,#{objList[0].name} name UNION SELECT #{objList[1].id}
        // id,#{objList[1].name} name) b USING(id) SET a.id=b.id,a.name=b.name;".
        update.append(") b USING(id) SET ");
        for (String column : columns.keySet()) {
            if (StringUtils.isNotBlank(column)) {
                update.append("a.").append(column).append("=").append("b.").append(column).append(",");
            }
        }
        //去掉最后一个,
        update.deleteCharAt(update.length() - 1);
        update.append(";");
        String updateSqlStr = update.toString();
        return updateSqlStr;    }

    /**
     * Appends one "SELECT placeholder alias,..." row for the entity at the given index and records
     * each alias in columns. Spring's doWithFields also visits superclass fields.
     */
    private void appendJoinUpdateSql(final StringBuilder update, final Map<String, String> columns, final T obj, final int index) {

        update.append("SELECT ");
        ReflectionUtils.doWithFields(obj.getClass(), field -> {
            // These fields never reach the SELECT, so an update never overwrites the creation data
            // or the dr flag.
            if ("serialVersionUID".equals(field.getName())
                    || "dr".equals(field.getName())
                    || "createTime".equals(field.getName())
                    || "createPerson".equals(field.getName())) {
                return;
            }
            // Access is opened only for the duration of this field's handling and restored
            // afterwards.
            boolean accessible = field.isAccessible();
            field.setAccessible(true);
            //不是列字段
            Transient notColunm = field.getAnnotation(Transient.class);
            if (notColunm == null) {
                // 根据属性是否映射数据库来生成更新脚本
                Column column = field.getAnnotation(Column.class);
                String columnName = null;
                // With no @Column, the field name itself is used as the column name.
                if (column == null) {
                    columnName = field.getName();
                } else {
                    columnName = column.name();
                }
                if (org.apache.commons.lang3.StringUtils.isNotBlank(columnName)) {
                    // The placeholder uses the Java field name for binding, while the alias uses
                    // the column name that SET later refers to.
                    update.append("#{objList[").append(index).append("].").append(field.getName()).append("} ")
                            .append(columnName).append(",");
                    columns.put(columnName, "");
                }
            }
            field.setAccessible(accessible);
        });
        //去掉最后一个,
        update.deleteCharAt(update.length() - 1);
    }
}
