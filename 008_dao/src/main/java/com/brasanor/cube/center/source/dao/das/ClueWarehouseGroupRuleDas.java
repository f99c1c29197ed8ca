package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupRuleEo;

import org.springframework.stereotype.Service;

/**
 * @Description 逻辑仓组规则
 */
@Service
public class ClueWarehouseGroupRuleDas extends AbstractBaseDas<ClueWarehouseGroupRuleEo, String> {
}
