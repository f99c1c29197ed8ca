/*
 * Mapper for WarehouseProvideGoodsRangeEo rows that adds one lookup to BaseMapper: it finds the
 * rows with dr = 0 whose provide_load_code equals that of any given item, the same code
 * getUniqueKey returns.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.WarehouseProvideGoodsRangeEo;
import com.brasanor.huieryun.ds.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * For two items the script renders provide_load_code IN (?, ?), binding each item's
 * provideLoadCode in list order; the other fields of the items are ignored.
 */
public interface WarehouseProvideGoodsRangeMapper extends BaseMapper<WarehouseProvideGoodsRangeEo> {

    /**
     * 按收货地区代码查询未删除的仓库供货范围
     *
     * @param list 仓库供货范围，取其收货地区代码
     * @return 已存在的仓库供货范围
     */
    @Select({"<script>",
            "SELECT * FROM sg_warehouse_provide_goods_range WHERE dr = 0 AND provide_load_code IN",
            "<foreach collection='list' item='item' open='(' separator=',' close=')'>",
            "#{item.provideLoadCode}",
            "</foreach>",
            "</script>"})
    List<WarehouseProvideGoodsRangeEo> queryList(@Param("list") List<WarehouseProvideGoodsRangeEo> list);
}
