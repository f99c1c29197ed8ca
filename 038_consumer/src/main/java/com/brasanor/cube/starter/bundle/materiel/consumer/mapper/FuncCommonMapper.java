package com.brasanor.cube.starter.bundle.materiel.consumer.mapper;

import com.brasanor.eo.BaseEo;
import com.brasanor.huieryun.ds.BaseMapper;
import com.brasanor.huieryun.type.SqlEnum;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 统一公共mapper
 * 统一方法入口
 * FuncCommonMapper
 **/
public interface FuncCommonMapper<T extends BaseEo> extends BaseMapper<T> {

    /**
     * 按指定的column字段分页查询
     *
     * @param o       查询条件
     * @param start   当前页
     * @param end     每页大小
     * @param sqlEnum sql类型
     * @param columns 查询的column字段
     * @return 查询结果
     */
    default List<T> findLimitListWithColumn(@Param("obj") T o, @Param("currentPage") Integer start, @Param("pageSize") Integer end, @Param("sqlEnum") SqlEnum sqlEnum, @Param("columns") String... columns) {
        // The sqlEnum argument is ignored; start and end go straight on as page number and page
        // size.
        return this.findPageListWithColumns(o, start, end, columns);
    }

    /**
     * 按指定的column字段查询
     *
     * @param o       查询条件
     * @param columns 查询的column字段
     * @return 查询结果
     */
    default List<T> findListWithColumn(T o, String... columns) {
        return this.findListColumn(o, columns);
    }

    /**
     * 真删除，只删除DB中数据
     *
     * @param o 删除条件
     */
    default void physicalDelete(T o) {
        // Deletes by the example entity o, so every row matching its set fields is removed.
        this.delete(o);
    }


    /**
     * 表间关联更新
     *
     * @param entityList 待更新的实体
     */
    default void batchUpdateInJoin(List<T> entityList) {
        // One update per entity, so n entities cost n round trips; an empty list does nothing.
        for (T t : entityList) {
            this.updateById(t);
        }
    }

}
