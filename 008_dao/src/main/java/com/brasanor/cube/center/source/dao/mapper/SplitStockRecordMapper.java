/*
 * Mapper for SplitStockRecordEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.SplitStockRecordEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface SplitStockRecordMapper extends BaseMapper<SplitStockRecordEo> {
}
