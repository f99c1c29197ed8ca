/*
 * Data access for WarehouseProvideGoodsRangeEo that adds one list query to the inherited base
 * operations, delegating it to WarehouseProvideGoodsRangeMapper.
 */
package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.WarehouseProvideGoodsRangeEo;
import com.brasanor.cube.center.source.dao.mapper.WarehouseProvideGoodsRangeMapper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 仓库供货范围
 *
 */

@Service
public class WarehouseProvideGoodsRangeDas extends AbstractBaseDas<WarehouseProvideGoodsRangeEo,String> {

    @Resource
    private WarehouseProvideGoodsRangeMapper warehouseProvideGoodsRangeMapper;

    /**
     * 查询
     *
     * @param warehouseProvideGoodsRangeEos
     * @return
     */
    public List<WarehouseProvideGoodsRangeEo> queryListByCondition(List<WarehouseProvideGoodsRangeEo> warehouseProvideGoodsRangeEos) {
        // The mapper method called here is queryList, not queryListByCondition; the whole list of
        // condition entities goes over in one call and the mapper's result is returned as is.
        return this.warehouseProvideGoodsRangeMapper.queryList(warehouseProvideGoodsRangeEos);
    }
}
