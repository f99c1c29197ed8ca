/*
 * Mapper for ClueWarehouseGroupRuleEo rows; it adds nothing to BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupRuleEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface ClueWarehouseGroupRuleMapper extends BaseMapper<ClueWarehouseGroupRuleEo> {
}
