/*
 * Mapper for OrderAddrEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.OrderAddrEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface OrderAddrMapper extends BaseMapper<OrderAddrEo> {
}
