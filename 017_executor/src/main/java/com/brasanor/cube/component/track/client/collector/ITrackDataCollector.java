package com.brasanor.cube.component.track.client.collector;

import com.brasanor.cube.component.track.commons.vo.collect.TrackCollectResultVo;
import com.brasanor.cube.component.track.commons.vo.collect.TransactionCollectBaseVo;

/**
 * <p> 事务追踪数据收集器 </p>
 * 收集事务、节点、节点记录数据，并交给分发执行器
 */
public interface ITrackDataCollector {

    /**
     * 收集并分发事务追踪数据
     *
     * @param transactionCollectBaseVo 收集的数据
     * @return 分发结果
     */
    TrackCollectResultVo collectAndDistribute(TransactionCollectBaseVo transactionCollectBaseVo);

}
