/*
 * Plain mutable implementation of INodeConvertMap that holds four string codes with no checks;
 * each one stays null until its setter is called, and the setters accept null.
 */
package com.brasanor.cube.enhance.flow;

public class NodeConvertMap implements INodeConvertMap{

    /**
     * A fixed serialVersionUID keeps serialized forms readable after compatible class changes;
     * changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -7389322169951054189L;
    private String prevNodeCode;
    private String prevNodeResultCode;
    private String convertNodeCode;
    private String nextNodeCode;

    @Override
    public void setPrevNodeCode(String prevNodeCode) {
        this.prevNodeCode = prevNodeCode;
    }

    @Override
    public String getPrevNodeCode() {
        return prevNodeCode;
    }

    @Override
    public String getPrevNodeResultCode() {
        return prevNodeResultCode;
    }

    @Override
    public void setPrevNodeResultCode(String prevNodeResultCode) {
        this.prevNodeResultCode = prevNodeResultCode;
    }

    @Override
    public void setConvertNodeCode(String convertNodeCode) {
        this.convertNodeCode = convertNodeCode;
    }

    @Override
    public String getConvertNodeCode() {
        return convertNodeCode;
    }

    @Override
    public void setNextNodeCode(String nextNodeCode) {
        this.nextNodeCode = nextNodeCode;
    }

    @Override
    public String getNextNodeCode() {
        return nextNodeCode;
    }
}
