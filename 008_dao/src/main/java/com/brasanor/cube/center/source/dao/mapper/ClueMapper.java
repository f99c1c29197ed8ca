/*
 * Mapper for ClueEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.ClueEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface ClueMapper extends BaseMapper<ClueEo> {
}
