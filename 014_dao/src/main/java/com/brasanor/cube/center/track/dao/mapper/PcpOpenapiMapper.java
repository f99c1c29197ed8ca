package com.brasanor.cube.center.track.dao.mapper;

import com.brasanor.cube.center.track.dao.eo.PcpOpenapiEo;
import com.brasanor.huieryun.ds.BaseMapper;

/**
 * openapi明细
 */
public interface PcpOpenapiMapper extends BaseMapper<PcpOpenapiEo> {
}
