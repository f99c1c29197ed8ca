package com.brasanor.cube.component.track.client.collector.executor.event;

/**
 * <p> 事务提交之前分发的事务追踪数据事件 </p>
 */
public class BeforeTrackDataEvent extends TrackDataEvent {
}
