/*
 * Serializable point event payload holding the points involved and the id of the rule applied;
 * both are boxed types, so null means unset rather than zero.
 */
package com.brasanor.cube.biz.commons.dto.event;

import com.brasanor.cube.biz.commons.annotation.ClassDesc;
import com.brasanor.cube.biz.commons.annotation.PropertyDesc;

import java.io.Serializable;

@ClassDesc(value = "PointEventDataDto", description = "积分事件数据")
public class PointEventDataDto implements Serializable {

    @PropertyDesc(value = "涉及的积分值")
    private Integer points;

    @PropertyDesc(value = "使用的积分规则id")
    private Long ruleId;

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

    public Long getRuleId() {
        return ruleId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }
}
