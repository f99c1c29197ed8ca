/*
 * Describes a status node by document type, status field and status value on top of NodeInfo; each
 * setter returns this so calls can be chained.
 */
package com.brasanor.cube.enhance.flow;

public class StatusNodeInfo extends NodeInfo {

    private String docType;

    private String statusField;

    private String statusValue;

    public String getDocType() {
        return docType;
    }

    public StatusNodeInfo setDocType(String docType) {
        this.docType = docType;
        return this;
    }

    /**
     * The code is derived from the node name, so status nodes are identified by name, and renaming
     * a node changes its code.
     */
    @Override
    public String getNodeCode() {
        return this.getNodeName();
    }

    public String getStatusField() {
        return statusField;
    }

    public StatusNodeInfo setStatusField(String statusField) {
        this.statusField = statusField;
        return this;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public StatusNodeInfo setStatusValue(String statusValue) {
        this.statusValue = statusValue;
        return this;
    }
}
