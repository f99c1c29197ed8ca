/*
 * Mapper for SaleOrderZtEo rows, declaring nothing beyond BaseMapper.
 */
package com.brasanor.cube.center.source.dao.mapper;

import com.brasanor.cube.center.source.dao.eo.SaleOrderZtEo;
import com.brasanor.huieryun.ds.BaseMapper;

public interface SaleOrderZtMapper extends BaseMapper<SaleOrderZtEo> {
}
