/*
 * Publishes domain events to the message queue through the injected ICommonsMqService, in four
 * forms: synchronous or asynchronous, immediate or delayed. Each method first resolves the event's
 * MQ parameters with DomainEventUtil. It returns MessageResponse.SUCCESS without sending when the
 * send flag equals SendFlag.NO's value. Otherwise it sends with the configured tag, adding the
 * topic only when one is set. No state is shared between calls beyond the injected MQ service.
 */
package com.brasanor.cube.domain.event.service.impl;

import com.brasanor.cube.domain.event.constant.SendFlag;
import com.brasanor.cube.domain.event.service.IDomainEventService;
import com.brasanor.cube.domain.event.util.DomainEventUtil;
import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.huieryun.mq.vo.MessageResponse;
import com.brasanor.yundt.cube.center.data.api.dto.request.DEParameterChangedDto;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * 领域事件MQ服务实现
 * </p>
 *
 */
public class MqDomainEventServiceImpl implements IDomainEventService {

    @Resource
    private ICommonsMqService commonsMqService;

    @Override
    public MessageResponse publishEvent(Object event) {
        // Throws BizException when the event's class maps to no event code, the code has no
        // parameters, or topic and tag are both blank, so an unconfigured event fails before
        // anything is sent.
        DEParameterChangedDto.DomainEventParameter parameter = DomainEventUtil.getDomainEventParamter(event);
        // A disabled event returns the same SUCCESS value as a real send, so callers cannot tell a
        // skipped event from a delivered one.
        if (parameter.getSendFlag().equals(SendFlag.NO.getValue())) {
            return MessageResponse.SUCCESS;
        }
        MessageResponse messageResponse;
        // isBlank treats a null, empty or whitespace-only topic alike; in each of those cases the
        // overload without a topic is called with only the tag.
        if (StringUtils.isBlank(parameter.getTopic())) {
            messageResponse = commonsMqService.publishMessage(parameter.getTag(), event);
        } else {
            messageResponse = commonsMqService.publishMessage(parameter.getTopic(), parameter.getTag(), event);
        }
        return messageResponse;
    }

    @Override
    public MessageResponse publishEventAsync(Object event) {
        DEParameterChangedDto.DomainEventParameter parameter = DomainEventUtil.getDomainEventParamter(event);
        if (parameter.getSendFlag().equals(SendFlag.NO.getValue())) {
            return MessageResponse.SUCCESS;
        }
        MessageResponse messageResponse;
        if (StringUtils.isBlank(parameter.getTopic())) {
            // Same branching as publishEvent, but through the async overloads; the response is
            // whatever publishMessageAsync returns.
            messageResponse = commonsMqService.publishMessageAsync(parameter.getTag(), event);
        } else {
            messageResponse = commonsMqService.publishMessageAsync(parameter.getTopic(), parameter.getTag(), event);
        }
        return messageResponse;
    }

    @Override
    public MessageResponse publishDelayEvent(Object event, Long delayTime) {
        // Same checks as publishEvent; delayTime is forwarded unchanged to whichever overload is
        // chosen, with no check here for null or negative values.
        DEParameterChangedDto.DomainEventParameter parameter = DomainEventUtil.getDomainEventParamter(event);
        if (parameter.getSendFlag().equals(SendFlag.NO.getValue())) {
            return MessageResponse.SUCCESS;
        }
        MessageResponse messageResponse;
        if (StringUtils.isBlank(parameter.getTopic())) {
            messageResponse = commonsMqService.publishDelayMessage(parameter.getTag(), event, delayTime);
        } else {
            messageResponse = commonsMqService.publishDelayMessage(parameter.getTopic(), parameter.getTag(), event, delayTime);
        }
        return messageResponse;
    }

    @Override
    public MessageResponse publishDelayEventAsync(Object event, Long delayTime) {
        // Same steps as publishDelayEvent, sent through the async delay overloads.
        DEParameterChangedDto.DomainEventParameter parameter = DomainEventUtil.getDomainEventParamter(event);
        if (parameter.getSendFlag().equals(SendFlag.NO.getValue())) {
            return MessageResponse.SUCCESS;
        }
        MessageResponse messageResponse;
        if (StringUtils.isBlank(parameter.getTopic())) {
            messageResponse = commonsMqService.publishDelayMessageAsync(parameter.getTag(), event, delayTime);
        } else {
            messageResponse = commonsMqService.publishDelayMessageAsync(parameter.getTopic(), parameter.getTag(), event, delayTime);
        }
        return messageResponse;
    }

}
