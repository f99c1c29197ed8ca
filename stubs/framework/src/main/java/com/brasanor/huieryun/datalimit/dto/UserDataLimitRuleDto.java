/*
 * Stand-in for the maker's data-limit rule set of a user, written from the project's callers
 * (041_limit DataLimitRuleQueryServiceImpl): SQL condition expressions.
 */
package com.brasanor.huieryun.datalimit.dto;

import java.util.ArrayList;
import java.util.List;

public class UserDataLimitRuleDto {

    private List<String> ruleList = new ArrayList<>();

    /** Whether the user has rules under other scenes: nothing here reads it, so it is not kept. */
    public void setHasOtherSceneRule(boolean hasOtherSceneRule) {
    }

    public List<String> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<String> ruleList) {
        this.ruleList = ruleList;
    }
}
