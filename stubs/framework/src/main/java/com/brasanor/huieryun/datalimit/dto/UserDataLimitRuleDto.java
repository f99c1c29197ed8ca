/*
 * Stand-in for the maker's data-limit rule set of a user, written from the project's callers
 * (041_limit DataLimitRuleQueryServiceImpl): SQL condition expressions, and whether the user has
 * rules under other scenes.
 */
package com.brasanor.huieryun.datalimit.dto;

import java.util.ArrayList;
import java.util.List;

public class UserDataLimitRuleDto {

    private boolean hasOtherSceneRule;

    private List<String> ruleList = new ArrayList<>();

    public boolean isHasOtherSceneRule() {
        return hasOtherSceneRule;
    }

    public void setHasOtherSceneRule(boolean hasOtherSceneRule) {
        this.hasOtherSceneRule = hasOtherSceneRule;
    }

    public List<String> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<String> ruleList) {
        this.ruleList = ruleList;
    }
}
