package com.brasanor.cube.enhance.flow;

import java.io.Serializable;

/**
 * 流程节点：名称与编码
 */
public class NodeInfo implements Serializable {

    private String nodeName;

    private String nodeCode;

    public String getNodeName() {
        return nodeName;
    }

    public NodeInfo setNodeName(String nodeName) {
        this.nodeName = nodeName;
        return this;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public NodeInfo setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
        return this;
    }
}
