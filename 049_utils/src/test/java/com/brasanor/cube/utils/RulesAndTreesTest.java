/*
 * Tests the rule executor and the two tree builders. The rule tests show an exclusive group
 * stopping at its first hit, earlier results feeding later expressions by rule name, a 'none'
 * result falling through to the rule's next expression, and an empty rule list being refused. The
 * tree tests cover nesting by parent key, sorting by key or by a given comparator, and orphan
 * nodes.
 */
package com.brasanor.cube.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brasanor.cube.utils.rules.DefaultRuleExecutor;
import com.brasanor.cube.utils.rules.RuleDetail;
import com.brasanor.cube.utils.rules.RuleExecException;
import com.brasanor.cube.utils.rules.RuleResultSet;
import com.brasanor.cube.utils.tree.ITreeNode;
import com.brasanor.cube.utils.tree.TreeBuilder;
import com.brasanor.cube.utils.tree.TreeWorkshop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class RulesAndTreesTest {

    private static RuleDetail rule(String name, String group, String... exps) {
        // Passing null variables keeps RuleDetail's own empty map.
        return new RuleDetail(name, group, Arrays.asList(exps), null);
    }

    @Test
    void rulesEvaluateWithVariablesAndStopAtTheFirstMatchOfAnExclusiveGroup() throws RuleExecException {
        Map<String, Object> vars = new HashMap<>();
        vars.put("amount", 120);
        // With amount 120 the ternary yields 10, so discount hits and fallback in the same group
        // is never run.
        RuleDetail discount = rule("discount", "price", "amount > 100 ? 10 : 'none'");
        RuleDetail fallback = rule("fallback", "price", "1");
        // tax has no group. Its first expression gives 120 * 2 = 240, so the second expression,
        // 99, is not used.
        RuleDetail tax = rule("tax", null, "amount * 2", "99");
        RuleDetail doubled = rule("doubled", null, "tax + 1");

        RuleResultSet results = new DefaultRuleExecutor().exec(Arrays.asList(discount, fallback, tax, doubled), vars);

        // Whole-number results are compared as Long values, hence 10L rather than 10.
        assertEquals(10L, results.getRuleResult().get("discount"));
        // fallback has no entry at all, not an entry mapped to null.
        assertFalse(results.getRuleResult().containsKey("fallback"));
        assertEquals(240L, results.getRuleResult().get("tax"));
        // a later rule of a group reads an earlier rule's result by name
        assertEquals(241L, results.getRuleResult().get("doubled"));
        // The executor also writes each result back into the rule's RuleDetail.
        assertEquals(240L, tax.result);
    }

    @Test
    void noneFallsThroughToTheNextExpressionAndNoRuleIsRefused() throws RuleExecException {
        // The group is an empty string. The first expression yields 'none', so the executor tries
        // the next one and records "second".
        RuleDetail detail = rule("r", "", "'none'", "'second'");
        assertEquals("second", new DefaultRuleExecutor().exec(detail).getRuleResult().get("r"));
        // A list with no rules throws RuleExecException instead of returning an empty result.
        assertThrows(RuleExecException.class, () -> new DefaultRuleExecutor().exec(Collections.emptyList()));
    }

    /**
     * Minimal tree node whose children list starts as null, so addChild throws
     * NullPointerException on any node whose children were never set.
     */
    static class Node implements ITreeNode<Node> {
        final String key;
        final String parent;
        List<Node> children;

        Node(String key, String parent) {
            this.key = key;
            this.parent = parent;
        }

        public String getKey() { return key; }
        public String getParentKey() { return parent; }
        /**
         * A null parent key marks a root.
         */
        public Boolean isRootNode() { return parent == null; }
        public void addChild(Node node) { children.add(node); }
        public List<Node> getChildren() { return children; }
        public void setChildren(List<Node> children) { this.children = children; }
    }

    private static List<String> keys(List<Node> nodes) {
        return nodes.stream().map(Node::getKey).collect(Collectors.toList());
    }

    @Test
    void treeBuilderNestsByParentKeyAndSorts() {
        // Roots b and a are given out of order, b's children come as b2 then b1, and orphan names
        // a parent x that is not in the list.
        List<Node> src = new ArrayList<>(Arrays.asList(new Node("b", null), new Node("a", null),
                new Node("b2", "b"), new Node("b1", "b"), new Node("orphan", "x")));
        List<Node> roots = new TreeBuilder<Node>().buildByParentKey(src, false);
        // Roots come back sorted by key, and the orphan is kept at root level rather than dropped.
        assertEquals(Arrays.asList("a", "b", "orphan"), keys(roots));
        assertEquals(Arrays.asList("b1", "b2"), keys(roots.get(1).getChildren()));

        // This comparator reverses key order, so a and b come back as b, a.
        List<Node> reversed = new TreeBuilder<Node>().buildByParentKey(
                new ArrayList<>(Arrays.asList(new Node("a", null), new Node("b", null))), false,
                (x, y) -> y.getKey().compareTo(x.getKey()));
        assertEquals(Arrays.asList("b", "a"), keys(reversed));
    }

    @Test
    void treeWorkshopBuildsFromRoots() {
        // Grandchild g sits under c1, and c1 and c2 are given in reverse order.
        List<Node> roots = new TreeWorkshop<Node>().buildTreeByList(Arrays.asList(
                new Node("r", null), new Node("c2", "r"), new Node("c1", "r"), new Node("g", "c1")));
        assertEquals(1, roots.size());
        // The children are sorted c1, c2, so index 0 is c1, and its only child is g.
        assertEquals(Arrays.asList("c1", "c2"), keys(roots.get(0).getChildren()));
        assertEquals("g", roots.get(0).getChildren().get(0).getChildren().get(0).getKey());
    }
}
