/*
 * Nests a flat list of TreeNode objects into trees in place: each node moves every node whose
 * parentId equals its id from a working copy into its children, then recurses into them. Nodes
 * still in the copy, whose parentId is null or names no listed node, become the list's contents.
 */
package com.brasanor.icommerce.utils.tree;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>用于从平面列表构建树</p>
 * <p><code>buildTree(List&lt;? extends TreeNode&gt;)</code></p>
 * <p>用法：如果实体类满足TreeNode接口，则对于一个满足条件的实体List，调用buildTree方法，即可实现树化</p>
 *
 */
public class TreeUtil {
    
    static    Logger  logger= LoggerFactory.getLogger(TreeUtil.class);
    
    
    /**
     * For [A(1,null), B(2,1), C(3,2)], A takes B, B takes C, the copy shrinks to [A] and the list
     * ends as [A]; the list must support clear and addAll.
     */
    public static void buildTree(List<? extends TreeNode> nodes) {

        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        LinkedList allNodes = new LinkedList<>(nodes);
        
        //遍历数组
        int curIndex =0;
        int curLeft = allNodes.size();
        while (curIndex < allNodes.size()) {
            TreeNode node = (TreeNode) allNodes.get(curIndex);
            logger.debug(" TargetNode (id:{},curIndex:{},nodes left:{})",node.getId(),curIndex,allNodes.size());
            findChildren(node, allNodes);
          
            // nodes were attached as children: restart from the beginning
            if(curLeft != allNodes.size()){
                // Removals shift indexes, so scanning restarts at 0 to give every remaining node,
                // including parents listed after their children, another pass.
                curLeft = allNodes.size();
                curIndex =0;
                continue;
            }
            curIndex++;
        }
        
       
        nodes.clear();
        nodes.addAll(allNodes);
        
    }

    private static void findChildren(TreeNode node, LinkedList allNodes) {
        
        int i = 0;
        logger.debug("start finding Children of node {}", node.getId());
        while (i < allNodes.size()) {
            TreeNode n2 = (TreeNode) allNodes.get(i);        
            if (n2.getParentId() != null && n2.getParentId().equals(node.getId())) {
                node.addChild(n2);
                allNodes.remove(n2);
                logger.debug(" child  of node {}, founded id:{},nodes left:{} ", node.getId(), n2.getId(),allNodes.size());
                // The index stays put because removing n2 shifts the next node into slot i.
                continue;
            }
            i++;
        }
        // recursively find the children of each child
        node.getChildren().forEach(childNode -> findChildren((TreeNode) childNode, allNodes) ); 
        logger.debug("Founded  {} Children of node {}", node.getChildren().size(), node.getId());
    }
    
}
