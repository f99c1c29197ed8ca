/*
 * Checks that TreeUtil.buildTree turns a flat list of TreeNode items into a forest in place. It
 * uses a small Node type that keeps its children in a list.
 */
package com.brasanor.icommerce.utils.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class TreeUtilTest {

    static class Node implements TreeNode {
        final Long id;
        Long parentId;
        final List<Node> children = new ArrayList<>();

        Node(long id, Long parentId) {
            this.id = id;
            this.parentId = parentId;
        }

        public Long getId() { return id; }
        public Long getParentId() { return parentId; }
        public void setParentId(Long p) { parentId = p; }
        public List<Node> getChildren() { return children; }
        /**
         * Children are cast to Node, so only Node instances can be attached; returning this allows
         * chained calls.
         */
        public TreeNode addChild(TreeNode node) { children.add((Node) node); return this; }
    }

    private static List<Long> ids(List<? extends TreeNode> nodes) {
        return nodes.stream().map(TreeNode::getId).collect(Collectors.toList());
    }

    @Test
    void flatListBecomesRootsWithNestedChildren() {
        // children listed before their parents, and a node whose parent is missing
        List<Node> nodes = new ArrayList<>(Arrays.asList(new Node(4, 2L), new Node(2, 1L), new Node(3, 1L),
                new Node(1, null), new Node(9, 99L)));
        // The return value is not used: the list itself is expected to shrink to the root nodes.
        TreeUtil.buildTree(nodes);

        // Node 1 (null parent) and node 9 (parent 99 is absent) remain as roots in their original
        // order; nodes 2, 3 and 4 are removed.
        assertEquals(Arrays.asList(1L, 9L), ids(nodes));
        Node root = nodes.get(0);
        // Children keep list order, and node 4 still ends up under node 2 although it comes before
        // node 2 in the input.
        assertEquals(Arrays.asList(2L, 3L), ids(root.getChildren()));
        assertEquals(Arrays.asList(4L), ids(root.getChildren().get(0).getChildren()));
    }
}
