/*
 * Abstract serializable flow node: the name is set through a chainable setter returning this,
 * while each subclass supplies its code.
 */
package com.brasanor.cube.enhance.flow;

import java.io.Serializable;

/**
 * 流程节点：名称与编码
 */
public abstract class NodeInfo implements Serializable {

    private String nodeName;

    public String getNodeName() {
        return nodeName;
    }

    public NodeInfo setNodeName(String nodeName) {
        this.nodeName = nodeName;
        return this;
    }

    public abstract String getNodeCode();
}
