/*
 * Mapper for OrderItemResultEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.OrderItemResultEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface OrderItemResultMapper extends BaseMapper<OrderItemResultEo> {
}
