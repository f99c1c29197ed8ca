/*
 * Maps sg_order_priority_rule, whose only column of its own is status, an on/off switch; customers
 * attach to it through OrderCustomerPriorityRuleEo's ruleId.
 */
package com.brasanor.cube.center.source.dao.eo;

import com.brasanor.cube.framework.eo.CubeBaseEo;

import javax.persistence.Column;
import javax.persistence.Table;

/**
 * 订单优先级规则
 */
@Table(name="sg_order_priority_rule")
public class OrderPriorityRuleEo extends CubeBaseEo {
    /**
     * 是否启用：0否 1是
     */
    @Column(name = "status")
    private Integer status;

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }
}
