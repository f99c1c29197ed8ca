/*
 * Mapper for ClueWarehouseGroupRuleDeliveryEo rows; it adds nothing to what BaseMapper declares.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupRuleDeliveryEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface ClueWarehouseGroupRuleDeliveryMapper extends BaseMapper<ClueWarehouseGroupRuleDeliveryEo> {
}
