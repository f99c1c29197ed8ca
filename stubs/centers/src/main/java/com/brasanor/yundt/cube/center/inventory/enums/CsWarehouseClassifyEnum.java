/*
 * Stand-in for the inventory center's warehouse classify (com.brasanor.yundt.cube.center.inventory.enums.CsWarehouseClassifyEnum), written from the project's callers.
 */
package com.brasanor.yundt.cube.center.inventory.enums;

public enum CsWarehouseClassifyEnum {
    LOGIC("1"),
    IN_TRANSIT("4");

    private final String code;

    CsWarehouseClassifyEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
