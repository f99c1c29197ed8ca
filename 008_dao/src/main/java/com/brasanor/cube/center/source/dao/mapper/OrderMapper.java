/*
 * Mapper for OrderEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.OrderEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface OrderMapper extends BaseMapper<OrderEo> {
}
