package com.brasanor.cube.component.track.client.collector.executor.event;

/**
 * <p> 事务结束之后分发的事务追踪数据事件 </p>
 */
public class AfterTrackDataEvent extends TrackDataEvent {
}
