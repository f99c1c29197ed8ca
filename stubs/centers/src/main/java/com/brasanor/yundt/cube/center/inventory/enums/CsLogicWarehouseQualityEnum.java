/*
 * Stand-in for the inventory center's warehouse quality (com.brasanor.yundt.cube.center.inventory.enums.CsLogicWarehouseQualityEnum), written from the project's callers.
 */
package com.brasanor.yundt.cube.center.inventory.enums;

public enum CsLogicWarehouseQualityEnum {
    QUALIFIED("qualified"),
    WAIT_INSPECTION("wait_inspection");

    private final String code;

    CsLogicWarehouseQualityEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
