/*
 * Stages of a logged retry (applied, executing, finished), coded 1 to 3 in that order, each with a
 * readable description.
 */
package com.brasanor.cube.component.track.commons.constant;

/**
 *<p>
 * 重试操作状态（1：RT_APPLY、2：RT_EXECUTING、3：RT_FINNISH）
 * </p>
 *
 */
public enum TransactionRetryLogStatusEnum {
    /**
     * 申请重试
     * */
    RT_APPLY (1,"申请重试" ),
    /**
     * 正在重试
     * */
    RT_EXECUTING (2,"正在重试" ),
    /**
     * 重试结束
     * */
    RT_FINNISH (3,"重试结束" ),
    ;
    /**
     * 编码
     * */
    public final int code;
    /**
     * name
     * */
    public final String desc;

    TransactionRetryLogStatusEnum (int code, String desc){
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
