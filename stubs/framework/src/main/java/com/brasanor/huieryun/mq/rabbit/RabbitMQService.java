/*
 * Stand-in for the maker's RabbitMQ backend of com.brasanor.huieryun.mq, written from the project's
 * callers, on the RabbitMQ client.
 *
 * Layout on the broker: a topic is a durable direct exchange and a tag its routing key. Point-to-point
 * listeners share the queue "<topic>.<tag>" (each message reaches one of them); publish listeners get
 * one queue per consumer, "<topic>.<tag>.<consumer>" (each consumer gets a copy). A delayed message
 * waits in "<topic>.<tag>.delay.<ms>" (per-queue TTL) and is dead-lettered to the topic when due.
 */
package com.brasanor.huieryun.mq.rabbit;

import com.brasanor.huieryun.mq.api.IConsumer;
import com.brasanor.huieryun.mq.api.IMQService;
import com.brasanor.huieryun.mq.api.IProducer;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class RabbitMQService implements IMQService {

    private final MessageRegistryVo registryVo;

    private Connection connection;

    public RabbitMQService(MessageRegistryVo registryVo) {
        this.registryVo = registryVo;
    }

    @Override
    public IProducer createProducer() {
        return new RabbitProducer(this);
    }

    @Override
    public IConsumer createConsumer() {
        return new RabbitConsumer(this);
    }

    /** Opens the connection on first use; the client recovers it after a broker restart. */
    synchronized Connection connection() throws IOException, TimeoutException {
        if (connection == null || !connection.isOpen()) {
            ConnectionFactory factory = new ConnectionFactory();
            if (registryVo.getHost() != null) {
                factory.setHost(registryVo.getHost());
            }
            factory.setPort(registryVo.getPort());
            if (registryVo.getUserName() != null) {
                factory.setUsername(registryVo.getUserName());
                factory.setPassword(registryVo.getPassword());
            }
            factory.setVirtualHost(registryVo.getVirtualHost());
            factory.setAutomaticRecoveryEnabled(true);
            connection = factory.newConnection("huieryun-mq");
        }
        return connection;
    }

    /** Closes the connection; a Spring bean of this type gets it called on shutdown. */
    public synchronized void close() throws IOException {
        if (connection != null && connection.isOpen()) {
            connection.close();
        }
    }

    static void declareTopic(Channel channel, String topic) throws IOException {
        channel.exchangeDeclare(topic, BuiltinExchangeType.DIRECT, true);
    }
}
