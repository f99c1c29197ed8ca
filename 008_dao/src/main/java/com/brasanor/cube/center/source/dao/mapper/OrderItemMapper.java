/*
 * Mapper for OrderItemEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.OrderItemEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface OrderItemMapper extends BaseMapper<OrderItemEo> {
}
