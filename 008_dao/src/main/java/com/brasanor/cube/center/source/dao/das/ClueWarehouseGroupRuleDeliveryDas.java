package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.ClueWarehouseGroupRuleDeliveryEo;

import org.springframework.stereotype.Service;

/**
 * @Description 逻辑仓组规则仓库
 */
@Service
public class ClueWarehouseGroupRuleDeliveryDas extends AbstractBaseDas<ClueWarehouseGroupRuleDeliveryEo, String> {
}
