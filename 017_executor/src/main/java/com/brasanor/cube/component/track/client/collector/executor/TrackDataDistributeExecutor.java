package com.brasanor.cube.component.track.client.collector.executor;

import com.brasanor.cube.component.track.commons.vo.collect.TrackCollectResultVo;
import com.brasanor.cube.component.track.commons.vo.collect.TransactionCollectBaseVo;

/**
 * <p> 事务数据收集完成执行器 </p>
 * 事务数据收集完成后，进行执行
 */
public interface TrackDataDistributeExecutor {

    /**
     * 分发收集到的事务追踪数据
     *
     * @param data 上报事务追踪数据
     */
    <T extends TransactionCollectBaseVo> TrackCollectResultVo distributeData(T data);

}
