/*
 * Stand-in for the inventory center's inventory strategy (com.brasanor.yundt.cube.center.inventory.enums.CsInventoryStrategyEnum), written from the project's callers.
 */
package com.brasanor.yundt.cube.center.inventory.enums;

public enum CsInventoryStrategyEnum {
    LOGIC("logic");

    private final String code;

    CsInventoryStrategyEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
