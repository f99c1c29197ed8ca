/*
 * Mapper for ClueSuitAttributeEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.ClueSuitAttributeEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface ClueSuitAttributeMapper extends BaseMapper<ClueSuitAttributeEo> {
}
