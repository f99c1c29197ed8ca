/*
 * Mapper for ClueWarehouseGroupEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface ClueWarehouseGroupMapper extends BaseMapper<ClueWarehouseGroupEo> {
}
