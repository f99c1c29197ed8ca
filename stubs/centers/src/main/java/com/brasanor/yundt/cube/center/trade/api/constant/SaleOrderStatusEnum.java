/*
 * Stand-in for the trade center's sale order status (com.brasanor.yundt.cube.center.trade.api.constant.SaleOrderStatusEnum), written from the project's callers.
 */
package com.brasanor.yundt.cube.center.trade.api.constant;

public enum SaleOrderStatusEnum {
    OBSOLETE("OBSOLETE"),
    SPLIT("SPLIT");

    private final String code;

    SaleOrderStatusEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
