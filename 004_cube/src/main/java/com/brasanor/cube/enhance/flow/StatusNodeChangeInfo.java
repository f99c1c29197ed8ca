/*
 * Extends a status node's description with one more string, nextValue.
 */
package com.brasanor.cube.enhance.flow;

public class StatusNodeChangeInfo  extends StatusNodeInfo{

    private String nextValue;

    public String getNextValue() {
        return nextValue;
    }

    public void setNextValue(String nextValue) {
        this.nextValue = nextValue;
    }
}
