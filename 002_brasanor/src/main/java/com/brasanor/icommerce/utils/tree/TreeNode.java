/*
 * Contract for entities linked by id and parentId that TreeUtil nests into parent-child trees.
 */
package com.brasanor.icommerce.utils.tree;

import java.util.List;

public interface TreeNode {
    public Long getId();

    public Long getParentId();

    public void setParentId(Long p);

    List<? extends TreeNode> getChildren();

    TreeNode addChild(TreeNode node);
}
