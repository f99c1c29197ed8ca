package com.brasanor.cube.domain.event.service;

import com.brasanor.huieryun.mq.api.IMessageProcessor;

/**
 * <p>
 * 领域事件listener超类
 * </p>
 *
 * @param <T> 领域事件类型
 */
public interface IDomainEventListener<T> extends IMessageProcessor<T> {
}
