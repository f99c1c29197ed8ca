package com.brasanor.cube.component.track.commons.constant;

/**
 * <p>
 *  事务参数类型：业务 / 数据
 * </p>
 *
 **/
public enum TransactionParamTypeEnum {
    /**
     * 业务参数
     * */
    BIZ,
    /**
     * 数据参数
     * */
    DATA,
    /**
     * There is no numeric code, so the constants differ only by name and order.
     */
    ;
}
