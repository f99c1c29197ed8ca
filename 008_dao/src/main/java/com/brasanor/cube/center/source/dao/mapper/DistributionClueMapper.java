/*
 * Mapper for DistributionClueEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.DistributionClueEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface DistributionClueMapper extends BaseMapper<DistributionClueEo> {
}
