package com.brasanor.cube.center.source.dao.das;

import com.brasanor.cube.center.source.dao.das.base.AbstractBaseDas;
import com.brasanor.cube.center.source.dao.eo.OrderCustomerPriorityRuleEo;

import org.springframework.stereotype.Service;

/**
 * @description 订单客户优先级规则
 */
@Service
public class OrderCustomerPriorityRuleDas extends AbstractBaseDas<OrderCustomerPriorityRuleEo, String> {
}
