/*
 * Collects rule outputs keyed by rule name. A repeated name replaces the earlier value, and the
 * getter returns the live map.
 */
package com.brasanor.cube.utils.rules;

import java.util.HashMap;
import java.util.Map;

public class RuleResultSet {

	Map<String, Object> ruleResult = new HashMap<>();

	public Map<String, Object> getRuleResult() {
		return ruleResult;
	}

	public void add(String rulename, Object score) {
		this.ruleResult.put(rulename, score);
	}
	

}
