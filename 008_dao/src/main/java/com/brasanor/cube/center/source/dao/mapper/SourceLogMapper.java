/*
 * Mapper for SourceLogEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.SourceLogEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface SourceLogMapper extends BaseMapper<SourceLogEo> {
}
