/*
 * Mapper for DistributionClueSuitEo rows; it adds nothing to BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.DistributionClueSuitEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface DistributionClueSuitMapper extends BaseMapper<DistributionClueSuitEo> {
}
