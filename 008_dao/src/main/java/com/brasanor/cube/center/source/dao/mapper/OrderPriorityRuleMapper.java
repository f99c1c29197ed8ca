/*
 * Mapper for OrderPriorityRuleEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.OrderPriorityRuleEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface OrderPriorityRuleMapper extends BaseMapper<OrderPriorityRuleEo> {
}
