/*
 * Stand-in for the inventory center's warehouse type (com.brasanor.yundt.cube.center.inventory.enums.CsWarehouseTypeEnum), written from the project's callers.
 */
package com.brasanor.yundt.cube.center.inventory.enums;

public enum CsWarehouseTypeEnum {
    TCBJ_B("TCBJ_B"),
    TCBJ_C("TCBJ_C");

    private final String code;

    CsWarehouseTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
