/*
 * Lists the domain event transports; MQ is the only one, matched by name from configuration.
 */
package com.brasanor.cube.domain.event.constant;

public enum CommunicateType {

    MQ("MQ");

    private final String type;

    CommunicateType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
