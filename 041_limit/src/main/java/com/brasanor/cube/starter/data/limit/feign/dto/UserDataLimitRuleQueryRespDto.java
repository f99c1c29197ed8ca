/*
 * Carries the user center's answer to a data limit rule query: the user's SQL condition rules and
 * whether rules exist in other scenes.
 */
package com.brasanor.cube.starter.data.limit.feign.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(value = "UserDataLimitRuleQueryRespDto", description = "数据权限规则查询响应对象")
public class UserDataLimitRuleQueryRespDto extends BaseDto {

    @ApiModelProperty("其他场景下是否有规则")
    private boolean hasOtherSceneRule;

    /**
     * In the starter test an empty list leaves the user unlimited, and several rules widen access:
     * a row that matches any one of them is returned.
     */
    @ApiModelProperty("规则集合")
    private List<RuleRespDto> ruleList;

    public boolean isHasOtherSceneRule() {
        return hasOtherSceneRule;
    }

    public void setHasOtherSceneRule(boolean hasOtherSceneRule) {
        this.hasOtherSceneRule = hasOtherSceneRule;
    }

    public List<RuleRespDto> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleRespDto> ruleList) {
        this.ruleList = ruleList;
    }

    @ApiModel(value = "RuleRespDto", description = "数据权限规则")
    public static class RuleRespDto extends BaseDto {

        /**
         * May hold placeholders such as ${userId}, which the starter test expects to be replaced
         * by the request user's id.
         */
        @ApiModelProperty("规则表达式（SQL条件）")
        private String expression;

        public String getExpression() {
            return expression;
        }

        public void setExpression(String expression) {
            this.expression = expression;
        }
    }
}
