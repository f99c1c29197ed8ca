/*
 * Serializable record of one conversion step: the previous node and its result code, the
 * conversion node's code, and the next node's code.
 */
package com.brasanor.cube.enhance.flow;

import java.io.Serializable;

public interface INodeConvertMap extends Serializable {
    void setPrevNodeCode(String prevNodeCode);
    String getPrevNodeCode();

    String getPrevNodeResultCode();
    void setPrevNodeResultCode(String prevNodeResultCode);

    void setConvertNodeCode(String convertNodeCode);
    String getConvertNodeCode();

    void setNextNodeCode(String nextNodeCode);
    String getNextNodeCode();
}
