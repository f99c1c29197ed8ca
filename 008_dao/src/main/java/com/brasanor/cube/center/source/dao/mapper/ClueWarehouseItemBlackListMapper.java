/*
 * Mapper for ClueWarehouseItemBlackListEo rows; it adds nothing to what BaseMapper declares.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.ClueWarehouseItemBlackListEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface ClueWarehouseItemBlackListMapper extends BaseMapper<ClueWarehouseItemBlackListEo> {
}
