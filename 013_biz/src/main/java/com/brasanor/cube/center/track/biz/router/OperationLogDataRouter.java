/*
 * Routes a node record by loading its linked tracking data through the parent's queryById and then
 * only logging the whole bundle as JSON at info level. Nothing is stored or sent, and no service
 * other than the parent's lookups is called.
 */
package com.brasanor.cube.center.track.biz.router;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.center.track.biz.router.vo.TrackBizDataTransferVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * @description 操作日志路由工具类，记录路由数据日志
 */
@Service("BIZ_OPERATION_LOG")
public class OperationLogDataRouter extends AbstractTrackBizDataRouter{

    private static final Logger logger = LoggerFactory.getLogger(OperationLogDataRouter.class);

    @Override
    @Async
    public void routeData(Long nodeRecordId) {
        // Same async load as the parent before the logging below.
        routeData(super.queryById(nodeRecordId));
    }

    @Override
    public void routeData(TrackBizDataTransferVo trackBizDataTransferVo) {
        // The whole bundle is serialized, so the log line holds every field of all four records.
        logger.info("【OperationLogDataRouter】数据路由={}",JSON.toJSONString(trackBizDataTransferVo));
    }
}
