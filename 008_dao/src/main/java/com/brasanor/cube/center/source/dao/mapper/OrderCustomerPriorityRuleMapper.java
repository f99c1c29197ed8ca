/*
 * Mapper for OrderCustomerPriorityRuleEo rows; it adds nothing to BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.OrderCustomerPriorityRuleEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface OrderCustomerPriorityRuleMapper extends BaseMapper<OrderCustomerPriorityRuleEo> {
}
