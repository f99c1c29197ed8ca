/*
 * Mapper for ClueDeliveryWarehouseBlackEo rows; it adds nothing to what BaseMapper declares.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.ClueDeliveryWarehouseBlackEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface ClueDeliveryWarehouseBlackMapper extends BaseMapper<ClueDeliveryWarehouseBlackEo> {
}
