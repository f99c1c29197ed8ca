package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.OrderPriorityRuleEo;

import org.springframework.stereotype.Service;

/**
 * @description 订单优先级规则
 */
@Service
public class OrderPriorityRuleDas extends AbstractBaseDas<OrderPriorityRuleEo, String> {
}
