package com.brasanor.cube.utils.tree;

import java.util.List;

/**
 * Nodes order themselves by key unless compareTo is overridden; TreeBuilder falls back to this
 * order when no comparator is given, and TreeWorkshop always uses it.
 */
public interface ITreeNode<T> extends Comparable<ITreeNode> {

    /**
     * 节点标识
     *
     * @return
     */
    String getKey();

    /**
     * 父节点标识
     *
     * @return
     */
    String getParentKey();

    /**
     * 根节点标识
     *
     * @return
     */
    Boolean isRootNode();

    /**
     * 添加子节点
     *
     * @param t
     */
    void addChild(T t);

    /**
     * 获取子节点
     *
     * @return
     */
    List<T> getChildren();

    /**
     * 设置子节点
     *
     * @param children
     */
    void setChildren(List<T> children);

    /**
     * 默认根据node的key排序，子类可以重写
     *
     * @param t
     * @return
     */
    @Override
    default int compareTo(ITreeNode t) {
        // Compares key strings lexically, so "10" sorts before "9"; a null key on either side
        // throws.
        return this.getKey().compareTo(t.getKey());
    }
}
