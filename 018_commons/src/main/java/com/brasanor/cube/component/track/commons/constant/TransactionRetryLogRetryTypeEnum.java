/*
 * Retry scopes recorded in a retry log (one node, a whole transaction, or all), each carrying a
 * numeric code from 1 to 3 and a readable description.
 */
package com.brasanor.cube.component.track.commons.constant;

/**
 *<p>
 * 重试操作类型（1：R_NODE、2：R_TRANSACTION、3：R_ALL）
 * </p>
 *
 */
public enum TransactionRetryLogRetryTypeEnum {
    /**
     * 重试单个节点
     * */
    R_NODE (1,"节点重试" ),
    /**
     * 重试整个事务
     * */
    R_TRANSACTION (2,"事务重试" ),
    /**
     * 全部重试
     * */
    R_ALL (3,"全部重试" ),
    ;
    /**
     * 编码
     * */
    public final int code;
    /**
     * name
     * */
    public final String desc;

    TransactionRetryLogRetryTypeEnum (int code, String desc){
        this.code=code;
        this.desc=desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
