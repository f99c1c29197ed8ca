/*
 * Mapper for WarehouseDeliveryThresholdEo rows; it adds nothing to what BaseMapper declares.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.WarehouseDeliveryThresholdEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface WarehouseDeliveryThresholdMapper extends BaseMapper<WarehouseDeliveryThresholdEo> {
}
