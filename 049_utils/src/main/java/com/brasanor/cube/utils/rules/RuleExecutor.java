/*
 * Contract for evaluating rules into a RuleResultSet. The overloads take one rule or a list, with
 * or without a map of global variables that every expression can see.
 */
package com.brasanor.cube.utils.rules;

import java.util.List;
import java.util.Map;

public interface RuleExecutor {
	
	public RuleResultSet exec(List<RuleDetail> rules) throws RuleExecException;

	public RuleResultSet exec(RuleDetail rule) throws RuleExecException;

	public RuleResultSet exec(List<RuleDetail> rules, Map<String, Object> globalVars) throws RuleExecException;

	public RuleResultSet exec(RuleDetail rule, Map<String, Object> globalVars) throws RuleExecException;
	
}
