/*
 * Builds a forest top-down. One pass indexes nodes by key and child keys by parent key. Each node
 * that reports itself as root is then expanded recursively, with its children attached and sorted
 * by natural order. Nodes unreachable from a root are left out.
 */
package com.brasanor.cube.utils.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树型结构工作车间
 *
 */
public class TreeWorkshop<T extends ITreeNode> {

    /**
     * 通过集合数据构建树
     */
    public List<T> buildTreeByList(List<T> src) {
        Map<String, List<String>> map4parent = new HashMap<>();
        Map<String, T> map4node = new HashMap<>();
        List<String> rootKeys = new ArrayList<>();
        for (T t : src) {
            if (t.isRootNode()) {
                rootKeys.add(t.getKey());
            }

            // Roots are filed under their parent key too, so a root also becomes a child of any
            // node whose key equals that value.
            List<String> childrenList = map4parent.get(t.getParentKey());
            if (null == childrenList) {
                childrenList = new ArrayList<>();
            }
            childrenList.add(t.getKey());
            map4parent.put(t.getParentKey(), childrenList);

            map4node.put(t.getKey(), t);
        }
        List<T> resultList = new ArrayList<>();
        for (String rootKey : rootKeys) {
            T root = buildNode(rootKey, map4parent, map4node);
            resultList.add(root);
        }
        Collections.sort(resultList);
        return resultList;
    }

    private T buildNode(String parentKey, Map<String, List<String>> map4parent, Map<String, T> map4node) {
        // Each key looked up here comes from src, and children are appended to any list the node
        // already holds.
        T srcParent = map4node.get(parentKey);
        if (null == srcParent.getChildren()) {
            srcParent.setChildren(new ArrayList<>());
        }

        List<String> childrenKeys = map4parent.get(parentKey);
        if (childrenKeys != null && childrenKeys.size() > 0) {
            for (String childrenKey : childrenKeys) {
                T child = buildNode(childrenKey, map4parent, map4node);
                srcParent.addChild(child);
            }

            // Sorting after all children are attached orders each level by key unless compareTo is
            // overridden.
            Collections.sort(srcParent.getChildren());
        }
        return srcParent;
    }
}
