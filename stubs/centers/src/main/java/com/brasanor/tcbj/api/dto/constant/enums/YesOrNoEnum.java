/*
 * Stand-in for the supply-chain center's yes/no flag (com.brasanor.tcbj.api.dto.constant.enums.YesOrNoEnum), written from the project's callers.
 */
package com.brasanor.tcbj.api.dto.constant.enums;

public enum YesOrNoEnum {
    YES(1),
    NO(0);

    private final Integer code;

    YesOrNoEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
