/*
 * Declares one no-argument hook, with no return value, for scheduled collection and execution of
 * track data.
 */
package com.brasanor.cube.component.track.client.collector.executor;

/**
 * <p>  事务追踪数据收集定时执行器 </p>
 */
public interface TrackDataCollectorScheduleExecutor {

    void collectDataAndExecute();

}
