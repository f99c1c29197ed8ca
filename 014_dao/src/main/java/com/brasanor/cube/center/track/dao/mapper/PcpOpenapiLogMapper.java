/*
 * Gives the PcpOpenapiLogEo mapper one extra list query.
 */
package com.brasanor.cube.center.track.dao.mapper;

import com.brasanor.cube.center.track.dao.eo.PcpOpenapiLogEo;
import com.brasanor.cube.center.track.dao.vo.PcpSystemApiLogVo;
import com.brasanor.huieryun.ds.BaseMapper;

import java.util.List;

/**
 * openapi日志
 */
public interface PcpOpenapiLogMapper extends BaseMapper<PcpOpenapiLogEo> {
	/**
	 * PcpSystemApiLogVo serves both as the filter argument and as each returned row.
	 */
	List<PcpSystemApiLogVo> queryPcpSystemApiLogPage(PcpSystemApiLogVo pcpSystemApiVo);
}
