package com.brasanor.cube.component.track.client.collector.executor.receive;

import com.brasanor.cube.component.track.commons.vo.collect.TrackReceiveVo;

/**
 * <p> 事务追踪数据接收执行器 </p>
 * 接收分发执行器组装好的数据
 */
public interface TrackDataReceiveExecutor {

    /**
     * 接收组装好的事务追踪数据
     *
     * @param trackReceiveVo 组装好的数据
     */
    void receiveData(TrackReceiveVo trackReceiveVo);

}
