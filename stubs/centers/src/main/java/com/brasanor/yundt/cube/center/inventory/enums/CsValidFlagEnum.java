/*
 * Stand-in for the inventory center's valid flag (com.brasanor.yundt.cube.center.inventory.enums.CsValidFlagEnum), written from the project's callers.
 */
package com.brasanor.yundt.cube.center.inventory.enums;

public enum CsValidFlagEnum {
    ENABLE("1");

    private final String code;

    CsValidFlagEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
