/*
 * Data access for PcpOpenapiLogEo rows: it inherits the generic operations and adds one custom
 * query that passes its filter object straight to PcpOpenapiLogMapper and returns the mapped rows.
 */
package com.brasanor.cube.center.track.dao.das;

import com.brasanor.cube.center.track.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.track.dao.eo.PcpOpenapiLogEo;
import com.brasanor.cube.center.track.dao.mapper.PcpOpenapiLogMapper;
import com.brasanor.cube.center.track.dao.vo.PcpSystemApiLogVo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PcpOpenapiLogDas extends AbstractBaseDas<PcpOpenapiLogEo, String> {

    @Resource
    private PcpOpenapiLogMapper pcpOpenapiLogMapper;

    /**
     * 自定义PcpSystemApiLogPage查询
     */
    public List<PcpSystemApiLogVo> queryPcpSystemApiLogPage(PcpSystemApiLogVo pcpSystemApiLogVo) {
        // Delegates unchanged, so any filtering, paging or ordering is set by the mapper's query.
        return this.pcpOpenapiLogMapper.queryPcpSystemApiLogPage(pcpSystemApiLogVo);
    }
}
