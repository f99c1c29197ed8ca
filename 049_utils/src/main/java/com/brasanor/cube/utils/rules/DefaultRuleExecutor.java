/*
 * Evaluates rules with the Aviator expression engine. exec rejects a null or empty list, groups
 * rules by exclusiveGroup, and evaluates each group in HashMap order, so the order of the groups
 * is not fixed. All groups write into one RuleResultSet. Within a group, a rule's expressions are
 * tried in order until one yields something other than "none". That value is recorded under the
 * rule name, stored in rule.result, and exposed as a variable to later rules in the same group.
 */
package com.brasanor.cube.utils.rules;

import com.googlecode.aviator.AviatorEvaluator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultRuleExecutor  implements RuleExecutor{

	private static Logger logger = LoggerFactory.getLogger(DefaultRuleExecutor.class);

	@Override
	public RuleResultSet exec(List<RuleDetail> rules, Map<String, Object> globalVars) throws RuleExecException{

		checkRules(rules);
		Map<String, List<RuleDetail>> ruleGrouped = makeGroup(rules);

		RuleResultSet results = new RuleResultSet();
		for (Map.Entry<String, List<RuleDetail>> entry : ruleGrouped.entrySet())
		{
			compute(results, entry.getKey(), entry.getValue(), globalVars);
		}
		return results;
	}
	
	@Override
	public RuleResultSet exec(RuleDetail rule, Map<String, Object> globalVars) throws RuleExecException {
		// A null globalVars is accepted and simply means no shared variables.
		return exec(Collections.singletonList(rule), globalVars);
	}
	
	@Override
	public RuleResultSet exec(RuleDetail rule) throws RuleExecException {
		return exec(Collections.singletonList(rule), null);
	}
	
	@Override
	public RuleResultSet exec(List<RuleDetail> rules) throws RuleExecException {
		return exec(rules, null);
	}
		
	
	private void checkRules(List<RuleDetail> rules) throws RuleExecException{
		if (rules == null || rules.isEmpty())
			throw new RuleExecException("至少指定一个规则");
		
	}
	
	
	/**
	 *  通过排它性标识把规则分成若干组
	 * @param rules
	 * @return
	 */
	private Map<String, List<RuleDetail>> makeGroup(List<RuleDetail> rules){
		Map<String, List<RuleDetail>> ruleGrouped =new HashMap<String, List<RuleDetail>>();

		rules.forEach((rule)->{
			String group = "";
			// A null or empty exclusiveGroup puts the rule in the "" group, which compute treats
			// as non-exclusive.
			if(StringUtils.isNotEmpty(rule.exclusiveGroup))
				group = rule.exclusiveGroup;
			List<RuleDetail> details = ruleGrouped.computeIfAbsent(group, k->new ArrayList<>());
			details.add(rule);
		});

		return ruleGrouped;
	}
	
	
	/**
	 *  执行规则组，某个规则命中后，若果该组存在排除性，则执行结束，下面的规则不执行
	 * @param results
	 * @param exclusiveGroup
	 * @param details
	 * @param globalVars
	 */
	private void compute(RuleResultSet results, String exclusiveGroup,List<RuleDetail> details, Map<String, Object> globalVars){
		logger.info("compute rules of group < {} >", exclusiveGroup);
		// A new map for each group keeps one group's rule variables and results out of the others
		// and leaves the caller's globalVars unchanged.
		Map<String, Object> expVars = new HashMap<>();
		if(globalVars!=null)
			expVars.putAll(globalVars);
		
		for(RuleDetail rule:details) {
			boolean matched = false;
			for(String exp: rule.exps) {
				// Rule vars overwrite globals or earlier rules' values with the same key, and they
				// stay in place for later rules in this group.
				expVars.putAll(rule.vars);
				Object obj = AviatorEvaluator.execute(exp, expVars);
				logger.info("Eval rule：{} => {},result=>{}", rule.name, exp, obj);
				
				// The string "none" means this expression did not match, so the next expression is
				// tried.
				if("none".equals(obj)) {
					continue;
				}
				
				results.add(rule.name, obj);
				rule.result=obj;
				matched=true;
				expVars.put(rule.getName(), obj);
				break;
			}
			
			// Example: in group "A", if r1 yields "none" and r2 yields 5, then r2 is recorded and
			// r3 never runs. In the "" group every rule runs.
			if(matched && StringUtils.isNotEmpty(exclusiveGroup)) {
				logger.info("meet exclusiveGroup< {} >,stop", exclusiveGroup);
				break;
			}
		}
		
	}
	

}
