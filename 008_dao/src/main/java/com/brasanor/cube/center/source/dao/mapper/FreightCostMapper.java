/*
 * Mapper for FreightCostEo rows that adds one lookup to BaseMapper: it finds the rows with dr = 0
 * whose warehouse code and receiving area code pair matches any given route.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.FreightCostEo;
import com.brasanor.huieryun.ds.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * For two routes the script renders WHERE dr = 0 AND ((logistics_warehouse_code = ? AND
 * route_load_code = ?) OR (...)), so a row matches only when both of its codes belong to one item.
 */
public interface FreightCostMapper extends BaseMapper<FreightCostEo> {

    /**
     * 按路线唯一键（发货仓编码+收货地区代码）查询未删除的运费
     *
     * @param list 运费，取其发货仓编码与收货地区代码
     * @return 已存在的运费
     */
    @Select({"<script>",
            "SELECT * FROM sg_freight_cost WHERE dr = 0 AND (",
            "<foreach collection='list' item='item' separator=' OR '>",
            "(logistics_warehouse_code = #{item.logisticsWarehouseCode} AND route_load_code = #{item.routeLoadCode})",
            "</foreach>",
            ")</script>"})
    List<FreightCostEo> queryListByCondition(@Param("list") List<FreightCostEo> list);
}
