/*
 * Maps authorization modes to the integer codes 1 to 4, and getInstance turns a code back into its
 * constant.
 */
package com.brasanor.cube.starter.api.auth.consts;

public enum AuthTypeEnum {
    ROLE(1),
    APPLICATION(2),
    ROLE_OR_APPLICATION(3),
    ROLE_AND_APPLICATION(4),
    ;
    private int value;

    /** 按数值查找，找不到时返回 null */
    public static AuthTypeEnum getInstance(int value){
        AuthTypeEnum[] authTypeEnums = AuthTypeEnum.values();
        for(AuthTypeEnum authTypeEnum : authTypeEnums) {
            // Scans in declaration order. getInstance(3) returns ROLE_OR_APPLICATION, while 0 or 5
            // matches nothing and ends in null.
            if (authTypeEnum.getValue() == value) {
                return authTypeEnum;
            }
        }
        return null;
    }

    AuthTypeEnum(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changes the number on the shared constant, so later getInstance lookups match the new value
     * instead of the original one.
     */
    public void setValue(int value) {
        this.value = value;
    }
}
