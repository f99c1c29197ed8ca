/*
 * Mapper for SourceLogDetailEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.SourceLogDetailEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface SourceLogDetailMapper extends BaseMapper<SourceLogDetailEo> {
}
