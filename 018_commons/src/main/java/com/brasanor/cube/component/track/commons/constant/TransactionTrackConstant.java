package com.brasanor.cube.component.track.commons.constant;

/**
 * tracklog常量
 * */
public interface TransactionTrackConstant {
    /**
     * 接口调用日志业务类型
     * */
    String TRACK_LOG_BIZ_DEFINE_API_BIZ_LOG = "API_BIZ_LOG";
    /**
     * 业务操作日志业务类型
     * */
    String TRACK_LOG_BIZ_DEFINE_BIZ_OPERATION_LOG = "BIZ_OPERATION_LOG";
}
