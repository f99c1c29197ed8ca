package com.brasanor.cube.domain.event.service;

import com.brasanor.huieryun.mq.vo.MessageResponse;

/**
 * @Description: 领域事件对外服务
 */
public interface IDomainEventService {

    /**
     * 发布消息，同步发送
     *
     * @param event 领域事件
     * @return 消息发布状态
     */
    MessageResponse publishEvent(Object event);

    /**
     * 发布消息，异步发送
     *
     * @param event 领域事件
     * @return 消息发布状态
     */
    MessageResponse publishEventAsync(Object event);

    /**
     * 发布延迟消息，同步发送
     *
     * @param event     领域事件
     * @param delayTime 延迟时间
     * @return 消息发布状态
     */
    MessageResponse publishDelayEvent(Object event, Long delayTime);

    /**
     * 发布延迟消息，异步发送
     *
     * @param event     领域事件
     * @param delayTime 延迟时间
     * @return 消息发布状态
     */
    MessageResponse publishDelayEventAsync(Object event, Long delayTime);

}
