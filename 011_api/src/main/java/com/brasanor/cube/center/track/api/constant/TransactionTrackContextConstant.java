package com.brasanor.cube.center.track.api.constant;

/**
 * @description 链路追踪需要存到上下文中字段前缀
 */
public class TransactionTrackContextConstant {

    /*** 整体事务 前缀*/
    public static final String OVERALL_TRANSACTION = "transaction.overall";

    /*** 整体事务 json字符串*/
    public static final String OVERALL_TRANSACTION_JSON = "transaction.overall.json";

    /*** 流程事务 前缀*/
    public static final String PROCESS_TRANSACTION = "transaction.process";

    /*** 流程事务 json字符串*/
    public static final String PROCESS_TRANSACTION_JSON = "transaction.process.json";
}
