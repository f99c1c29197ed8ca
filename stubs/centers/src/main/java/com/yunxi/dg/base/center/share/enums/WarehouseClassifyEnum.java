/*
 * Stand-in for the share center's warehouse classify (com.yunxi.dg.base.center.share.enums.WarehouseClassifyEnum), written from the project's callers.
 */
package com.yunxi.dg.base.center.share.enums;

public enum WarehouseClassifyEnum {
    LOGIC("1");

    private final String code;

    WarehouseClassifyEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
