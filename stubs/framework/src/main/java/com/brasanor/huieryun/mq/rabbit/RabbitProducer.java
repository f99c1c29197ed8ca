/* Stand-in for the maker's RabbitMQ producer of com.brasanor.huieryun.mq, written from the project's callers (layout: see RabbitMQService). */
package com.brasanor.huieryun.mq.rabbit;

import com.alibaba.fastjson.JSON;
import com.brasanor.huieryun.mq.api.IProducer;
import com.brasanor.huieryun.mq.api.SendCallback;
import com.brasanor.huieryun.mq.vo.MQMessageVo;
import com.brasanor.huieryun.mq.vo.MessageResponse;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.MessageProperties;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Point-to-point and publish sends differ only on the listening side, so both go the same way:
 * the body as JSON to the topic's exchange with the tag as routing key, confirmed by the broker.
 */
public class RabbitProducer implements IProducer {

    private static final long CONFIRM_TIMEOUT_MS = 10000L;

    private final RabbitMQService service;

    private Channel channel;

    /** Topics declared on the broker by this producer: each is declared on its first send only. */
    private final Set<String> declaredTopics = ConcurrentHashMap.newKeySet();

    RabbitProducer(RabbitMQService service) {
        this.service = service;
    }

    @Override
    public MessageResponse sendSingleMessage(String topic, String tag, Object msg) {
        return send(topic, tag, msg, 0L);
    }

    @Override
    public MessageResponse sendSingleMessage(String topic, String tag, Object msg, long delayTime) {
        return send(topic, tag, msg, delayTime);
    }

    @Override
    public MessageResponse sendMessage(String topic, String tag, Object msg) {
        return send(topic, tag, msg, 0L);
    }

    @Override
    public MessageResponse sendMessage(String topic, String tag, Object msg, long delayTime) {
        return send(topic, tag, msg, delayTime);
    }

    @Override
    public MessageResponse sendMessage(MQMessageVo messageVo) {
        long delay = messageVo.getDelayTime() == null ? 0L : messageVo.getDelayTime();
        return send(messageVo.getTopic(), messageVo.getTag(), messageVo.getMessage(), delay);
    }

    @Override
    public MessageResponse sendAsyncMessage(MQMessageVo messageVo, SendCallback callback) {
        CompletableFuture.supplyAsync(() -> sendMessage(messageVo)).whenComplete((response, e) -> {
            if (callback == null) {
                return;
            }
            if (e != null) {
                callback.onException(e);
            } else {
                callback.onSuccess(response);
            }
        });
        return MessageResponse.SUCCESS;
    }

    private synchronized MessageResponse send(String topic, String tag, Object msg, long delayTime) {
        String routingKey = tag == null ? "" : tag;
        byte[] body = JSON.toJSONString(msg).getBytes(StandardCharsets.UTF_8);
        AMQP.BasicProperties properties = MessageProperties.PERSISTENT_BASIC.builder()
                .contentType("application/json")
                .headers(Collections.singletonMap("tag", (Object) routingKey))
                .build();
        try {
            Channel ch = channel();
            if (declaredTopics.add(topic)) {
                RabbitMQService.declareTopic(ch, topic);
            }
            if (delayTime > 0) {
                String delayQueue = topic + "." + routingKey + ".delay." + delayTime;
                Map<String, Object> args = new HashMap<>();
                args.put("x-message-ttl", delayTime);
                args.put("x-dead-letter-exchange", topic);
                args.put("x-dead-letter-routing-key", routingKey);
                args.put("x-expires", delayTime + 60000L);
                ch.queueDeclare(delayQueue, true, false, false, args);
                ch.basicPublish("", delayQueue, properties, body);
            } else {
                ch.basicPublish(topic, routingKey, properties, body);
            }
            ch.waitForConfirmsOrDie(CONFIRM_TIMEOUT_MS);
            return MessageResponse.SUCCESS;
        } catch (Exception e) {
            channel = null;
            declaredTopics.remove(topic);
            throw new IllegalStateException("MQ send failed, topic: " + topic + ", tag: " + routingKey, e);
        }
    }

    private Channel channel() throws Exception {
        if (channel == null || !channel.isOpen()) {
            channel = service.connection().createChannel();
            channel.confirmSelect();
        }
        return channel;
    }
}
