/*
 * Marks which side of an external interface call a record describes, requester or receiver; the
 * code equals the constant's name.
 */
package com.brasanor.cube.component.track.commons.constant.pcp;

/**
 * 外部接口调用类型（REQUESTER：请求方、RECEIVER：接收方）
 */
public enum OpenapiOptTypeEnum {

    REQUESTER("REQUESTER", "请求方"),
    RECEIVER("RECEIVER", "接收方"),
    ;

    /**
     * 编码
     */
    private final String code;
    /**
     * 描述
     */
    private final String desc;

    OpenapiOptTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }
}
