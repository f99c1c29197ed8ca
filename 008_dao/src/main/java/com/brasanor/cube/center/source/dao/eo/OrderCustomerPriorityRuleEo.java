/*
 * Maps sg_order_customer_priority_rule, where each row is one customer code listed under an order
 * priority rule and linked by ruleId to a row of sg_order_priority_rule. Several rows can share
 * one ruleId, and the tests add two customers to one rule.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * 订单客户优先级规则，关联sg_order_priority_rule表id
 */
@Table(name="sg_order_customer_priority_rule")
public class OrderCustomerPriorityRuleEo extends CubeBaseEo {
    /**
     * 关联sg_order_priority_rule表id
     */
    @Column(name = "rule_id")
    private Long ruleId;
    /**
     * 客户编码
     */
    @Column(name = "customer_code")
    private String customerCode;

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public Long getRuleId() {
        return ruleId;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerCode() {
        return customerCode;
    }
}
