/* Stand-in for the maker's RabbitMQ consumer of com.brasanor.huieryun.mq, written from the project's callers (layout: see RabbitMQService). */
package com.brasanor.huieryun.mq.rabbit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.brasanor.huieryun.mq.api.IConsumer;
import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.vo.MessageResponse;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.core.ResolvableType;

/**
 * Listens with manual acknowledgement: SUCCESS acks; ERROR or an exception hands the message back
 * once for another try, then drops it.
 */
public class RabbitConsumer implements IConsumer {

    private static final Logger logger = LoggerFactory.getLogger(RabbitConsumer.class);

    private final RabbitMQService service;

    RabbitConsumer(RabbitMQService service) {
        this.service = service;
    }

    @Override
    public void receiveMessage(String consumer, Map<String, Map<String, IMessageProcessor>> processorMap) {
        processorMap.forEach((topic, tagMap) -> tagMap.forEach(
                (tag, processor) -> listen(topic, tag, topic + "." + tag, consumer, processor)));
    }

    @Override
    public void subscribe(String consumer, Map<String, Map<String, IMessageProcessor>> processorMap) {
        processorMap.forEach((topic, tagMap) -> tagMap.forEach(
                (tag, processor) -> subscribe(topic, consumer, tag, processor)));
    }

    @Override
    public void subscribe(String topic, String consumer, String tag, IMessageProcessor processor) {
        listen(topic, tag, topic + "." + tag + "." + consumer, consumer, processor);
    }

    private void listen(String topic, String tag, String queue, String consumer, IMessageProcessor processor) {
        Type messageType = messageType(processor);
        try {
            Channel channel = service.connection().createChannel();
            RabbitMQService.declareTopic(channel, topic);
            channel.queueDeclare(queue, true, false, false, null);
            channel.queueBind(queue, topic, tag == null ? "" : tag);
            channel.basicQos(1);
            channel.basicConsume(queue, false, new DefaultConsumer(channel) {
                @Override
                public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties,
                        byte[] body) throws IOException {
                    MessageResponse response;
                    try {
                        Object message = JSON.parseObject(new String(body, StandardCharsets.UTF_8), messageType);
                        response = processor.process(message);
                    } catch (Exception e) {
                        logger.error("MQ message failed, queue: {}", queue, e);
                        response = MessageResponse.ERROR;
                    }
                    if (MessageResponse.SUCCESS == response) {
                        getChannel().basicAck(envelope.getDeliveryTag(), false);
                    } else {
                        getChannel().basicReject(envelope.getDeliveryTag(), !envelope.isRedeliver());
                    }
                }
            });
            logger.info("MQ listening, consumer: {}, queue: {}", consumer, queue);
        } catch (Exception e) {
            throw new IllegalStateException("MQ listen failed, queue: " + queue, e);
        }
    }

    /** The T of the processor's IMessageProcessor&lt;T&gt;, with type variables resolved. */
    private static Type messageType(IMessageProcessor processor) {
        ResolvableType type = ResolvableType.forClass(AopUtils.getTargetClass(processor))
                .as(IMessageProcessor.class).getGeneric(0);
        return toType(type);
    }

    private static Type toType(ResolvableType type) {
        Class<?> raw = type.resolve(Object.class);
        if (!type.hasGenerics()) {
            return raw;
        }
        ResolvableType[] generics = type.getGenerics();
        Type[] args = new Type[generics.length];
        for (int i = 0; i < generics.length; i++) {
            args[i] = toType(generics[i]);
        }
        return new ParameterizedTypeImpl(args, null, raw);
    }
}
