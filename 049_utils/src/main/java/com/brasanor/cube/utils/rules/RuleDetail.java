/*
 * Holds one rule's name, optional exclusive group, the expressions to try in order and its
 * variables, plus a result field written after execution. The constructor keeps the default empty
 * variable map when it is given null.
 */
package com.brasanor.cube.utils.rules;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一条规则：按顺序尝试的Aviator表达式、变量、所属排它组，以及执行后的结果
 */
public class RuleDetail {

    public String name;

    /** 同组规则中一条命中即结束该组；为空表示不排它 */
    public String exclusiveGroup;

    public Iterable<String> exps;

    public Map<String, Object> vars = new HashMap<>();

    public Object result;

    public RuleDetail() {
    }

    public RuleDetail(String name, String exclusiveGroup, List<String> exps, Map<String, Object> vars) {
        this.name = name;
        this.exclusiveGroup = exclusiveGroup;
        this.exps = exps;
        if (vars != null) {
            this.vars = vars;
        }
    }

    public String getName() {
        return name;
    }
}
