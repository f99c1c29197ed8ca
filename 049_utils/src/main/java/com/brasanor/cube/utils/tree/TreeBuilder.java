/*
 * Turns a flat node list into a forest by attaching each node to the node whose key equals its
 * parent key, and returns the top-level nodes. When requested, absent parents are first fetched
 * through queryNodeByKeys, repeating until nothing is missing or a lookup finds nothing. The top
 * level and every child list below it are then sorted recursively, by the given comparator or by
 * natural order.
 */
package com.brasanor.cube.utils.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;

public class TreeBuilder<T extends ITreeNode> {

    public List<T> buildByParentKey(List<T> src, Boolean isCompleteParentNode) {
        return buildByParentKey(src, isCompleteParentNode, null);
    }

    public List<T> buildByParentKey(List<T> src, Boolean isCompleteParentNode, Comparator<T> comparator) {
        // Null or empty input comes back unchanged, with no completion or sorting.
        if (null == src || 0 == src.size()) {
            return src;
        }
        // Completion appends to src, so src must be mutable here; the flag must be non-null
        // because it is unboxed.
        if (isCompleteParentNode) {
            src = completeParentNode(src);
        }
        // On duplicate keys the first node becomes the link target.
        Map<String, T> map4node = src.stream().collect(Collectors.toMap(ITreeNode::getKey, t -> t, (k1, k2) -> k1));
        List<T> resultList = new ArrayList<>();
        for (T node : src) {
            if (null == node.getChildren()) {
                node.setChildren(new ArrayList<>());
            }
            if (node.isRootNode()) {
                resultList.add(node);
                continue;
            }
            // A node whose parent key matches no node becomes top-level: with A as root, B under A
            // and C under an absent X, the result is [A, C] and A's children are [B].
            T parentNode = map4node.get(node.getParentKey());
            if (null != parentNode) {
                if (null == parentNode.getChildren()) {
                    parentNode.setChildren(new ArrayList<>());
                }
                parentNode.addChild(node);
            } else {
                resultList.add(node);
            }
        }
        sortList(resultList, comparator);
        return resultList;
    }

    /**
     * 排序
     *
     * @param nodeList
     */
    private void sortList(List<T> nodeList, Comparator<T> comparator) {
        if (null == nodeList || 0 == nodeList.size()) {
            return;
        }
        // sort works in place, so the recursion walks the already ordered list.
        nodeList = sort(nodeList, comparator);
        nodeList.forEach(node -> sortList(node.getChildren(), comparator));
    }

    /**
     * 根据配置进行排序，支持自定义排序
     *
     * @param nodeList
     * @param comparator
     * @return
     */
    protected List<T> sort(List<T> nodeList, Comparator<T> comparator) {
        if (comparator != null) {
            Collections.sort(nodeList, comparator);
        } else {
            Collections.sort(nodeList);
        }
        return nodeList;
    }

    /**
     * 补全父级节点
     *
     * @param src 全量节点
     * @return 补全后
     */
    protected List<T> completeParentNode(List<T> src) {
        // Fetched parents may lack parents of their own, hence the recursion.
        Set<String> missingParentKeySet = missingParentKey(src);
        if (0 != missingParentKeySet.size()) {
            List<T> missingParentNodeList = queryNodeByKeys(missingParentKeySet);
            if (null != missingParentNodeList && 0 != missingParentNodeList.size()) {
                src.addAll(missingParentNodeList);
                completeParentNode(src);
            }
        }
        return src;
    }

    /**
     * 查找缺失的父级节点
     *
     * @param src
     * @return
     */
    private Set<String> missingParentKey(List<T> src) {
        // Without a merge function, a duplicate key throws IllegalStateException.
        Map<String, String> map4node = src.stream().collect(Collectors.toMap(ITreeNode::getKey, ITreeNode::getKey));
        Set<String> missingParentKeySet = new HashSet<>();
        for (T node : src) {
            if (!node.isRootNode() && !map4node.containsKey(node.getParentKey())) {
                missingParentKeySet.add(node.getParentKey());
            }
        }
        // Blank and null parent keys are never reported as missing, so they are never queried.
        if (CollectionUtils.isNotEmpty(missingParentKeySet)) {
            missingParentKeySet.remove("");
            missingParentKeySet.remove(null);
        }
        return missingParentKeySet;
    }

    /**
     * 根据父级节点keys查父级节点，自定义实现，依赖服务的子类可以重写
     *
     * @param keySet 补全父级节点缺的keys
     * @return
     */
    protected List<T> queryNodeByKeys(Set<String> keySet) {
        // Returning nothing makes completion a no-op unless a subclass overrides this.
        return new ArrayList<>();
    }
}
