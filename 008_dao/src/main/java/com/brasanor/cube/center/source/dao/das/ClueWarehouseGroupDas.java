package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupEo;

import org.springframework.stereotype.Service;

/**
 * @Description 逻辑仓组
 */
@Service
public class ClueWarehouseGroupDas extends AbstractBaseDas<ClueWarehouseGroupEo, String> {
}
