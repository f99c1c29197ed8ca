package com.brasanor.cube.component.track.commons.constant;

/**
 * <p>
 * 跟踪链路上下文的key定义
 * </p>
 *
 */
public interface TransactionTrackContextConstant {

    /**
     * 整体事务跟踪信息
     * */
    String OVERALL_TRANSACTION="transaction.overall";
    /**
     * 整体事务跟踪信息json
     * */
    String OVERALL_TRANSACTION_JSON="transaction.overall.json";

    /**
     * 流程事务跟踪信息
     * */
    String PROCESS_TRANSACTION="transaction.process";

    /**
     * 流程事务跟踪信息json
     * */
    String PROCESS_TRANSACTION_JSON="transaction.process.json";
    /**
     * 事务跟踪日志取参数声明
     * */
    String TRACK_LOG_NODE_BIZ_PARAM_KEY="transaction.track.biz.param";
    /**
     * 事务跟踪日志获取结果声明
     * */
    String TRACK_LOG_NODE_BIZ_RESULT_KEY="transaction.track.biz.result";
    /**
     * 事务跟踪日志的节点编码
     * */
    String TRACK_LOG_NODE_BIZ_CODE_KEY="transaction.track.node.biz.code";
    /**
     * 跟踪日志提交事件KEY
     * */
    String TRACK_LOG_COMMIT_EVENT_KEY="transaction.track.commit.event";

}
