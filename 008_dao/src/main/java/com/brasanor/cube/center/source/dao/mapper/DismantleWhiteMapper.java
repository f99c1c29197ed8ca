/*
 * Mapper for DismantleWhiteEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.DismantleWhiteEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface DismantleWhiteMapper extends BaseMapper<DismantleWhiteEo> {
}
