/*
 * Consumes parameter-change messages on the configured send-flag topic and tag and applies them to
 * LocalCache, so send switches take effect without a restart. Each message's parameters replace
 * the cached ones with the same domain event code. The processor returns SUCCESS once the message
 * has been applied.
 */
package com.brasanor.cube.domain.event.mq;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.domain.event.cache.LocalCache;
import com.brasanor.cube.plugin.mq.annotation.MQDesc;
import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.vo.MessageResponse;
import com.brasanor.yundt.cube.center.data.api.dto.request.DEParameterChangedDto;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

@MQDesc(
        topic = "${brasanor.bundle.mq.domain_event_send_flag.topic:DOMAIN_EVENT_SEND_FLAG_TOPIC}",
        tag = "DOMAIN_EVENT_SEND_FLAG_TAG",
        msgType = "publish")
public class DEParameterChangedProcess implements IMessageProcessor<DEParameterChangedDto> {

    private static Logger logger = LoggerFactory.getLogger(DEParameterChangedProcess.class);

    @Override
    public MessageResponse process(DEParameterChangedDto message) {
        logger.info("开始处理领域事件发送开关变更MQ消息，message={}", JSON.toJSONString(message));
        dealMessage(message);
        // Acknowledged as SUCCESS even when the message carried nothing to apply.
        return MessageResponse.SUCCESS;
    }

    /**
     * 更新本地缓存中的领域事件参数，运行时生效
     *
     * @param message 领域事件参数变更消息
     */
    private void dealMessage(DEParameterChangedDto message) {
        Map<String, DEParameterChangedDto.DomainEventParameter> map = message.getDomainEventParameterMap();
        // A null or empty map leaves the cache untouched.
        if (CollectionUtils.isEmpty(map)) {
            return;
        }
        map.forEach((domainEventCode, parameter) -> {
            // Only codes already cached are updated, so this never adds events; for example, a
            // message with codes A and B changes only A when only A is cached.
            if (LocalCache.getDomainEventParameterMap().containsKey(domainEventCode)) {
                logger.info("领域事件：" + domainEventCode + "，参数变更前：" + JSON.toJSONString(LocalCache.getDomainEventParameterMap().get(domainEventCode)));
                logger.info("领域事件：" + domainEventCode + "，参数变更后：" + JSON.toJSONString(parameter));
                LocalCache.getDomainEventParameterMap().put(domainEventCode, parameter);
            }
        });
    }
}
