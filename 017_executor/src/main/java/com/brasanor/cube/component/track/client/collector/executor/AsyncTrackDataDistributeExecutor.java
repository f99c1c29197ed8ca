/*
 * Hands each item to the collector's queue and answers at once with a result that wraps that same
 * item, leaving delivery to whatever later polls the queue.
 */
package com.brasanor.cube.component.track.client.collector.executor;

import com.brasanor.cube.component.track.client.collector.TrackDataCollector;
import com.brasanor.cube.component.track.commons.vo.collect.TrackCollectResultVo;
import com.brasanor.cube.component.track.commons.vo.collect.TransactionCollectBaseVo;

import javax.annotation.Resource;

/**
 * <p> 事务收集数据分发执行器 -- 异步版本 </p>
 * 数据暂存到收集器中，由定时任务（TrackDataCollectorScheduled）分批同步到跟踪中心
 */
public class AsyncTrackDataDistributeExecutor implements TrackDataDistributeExecutor {

    @Resource
    private TrackDataCollector trackDataCollector;

    @Override
    public <T extends TransactionCollectBaseVo> TrackCollectResultVo distributeData(T data) {
        // The item is only queued here; this method sends nothing.
        trackDataCollector.featureCollect(data);
        TrackCollectResultVo trackCollectResultVo = new TrackCollectResultVo();
        // The result carries the item itself, not the outcome of any delivery.
        trackCollectResultVo.setData(data);
        return trackCollectResultVo;
    }

}
