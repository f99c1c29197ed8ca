/*
 * Data access for FreightCostEo that adds one batch query to the inherited base operations,
 * passing it straight to the injected FreightCostMapper.
 */
package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.FreightCostEo;
import com.brasanor.cube.center.source.dao.mapper.FreightCostMapper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 运费
 *
 */

@Service
public class FreightCostDas extends AbstractBaseDas<FreightCostEo,String> {

    @Resource
    private FreightCostMapper freightCostMapper;

    /**
     * 查询
     *
     * @param freightCostEos
     * @return
     */
    public List<FreightCostEo> queryListByCondition(List<FreightCostEo> freightCostEos) {
        // Sends the whole list of condition entities to the mapper in one call and returns the
        // mapper's result unchanged.
        return this.freightCostMapper.queryListByCondition(freightCostEos);
    }
}
