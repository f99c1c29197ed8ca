/*
 * Stand-in for the maker's MQ factory (com.brasanor.huieryun.mq.api.MQFactory), written from the
 * project's callers. Type RABBIT is served by the RabbitMQ client; the other types have no broker here.
 */
package com.brasanor.huieryun.mq.api;

import com.brasanor.huieryun.mq.constant.MessageType;
import com.brasanor.huieryun.mq.rabbit.RabbitMQService;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;

public final class MQFactory {

    private MQFactory() {
    }

    public static IMQService createMQ(MessageRegistryVo registryVo) {
        if (MessageType.RABBIT.getName().equalsIgnoreCase(registryVo.getType())) {
            return new RabbitMQService(registryVo);
        }
        throw new IllegalArgumentException("MQ type not served: " + registryVo.getType());
    }
}
