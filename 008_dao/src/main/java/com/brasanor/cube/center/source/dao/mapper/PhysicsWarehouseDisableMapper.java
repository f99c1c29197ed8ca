/*
 * Mapper for PhysicsWarehouseDisableEo rows; it adds nothing to BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.PhysicsWarehouseDisableEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface PhysicsWarehouseDisableMapper extends BaseMapper<PhysicsWarehouseDisableEo> {
}
