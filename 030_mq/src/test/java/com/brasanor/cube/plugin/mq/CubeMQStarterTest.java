/*
 * Boots the mq starter with profile it against a RabbitMQ broker on the local host. It sends one
 * point-to-point message and publishes one, both with tag ORDER_DONE_TAG, and waits for each to
 * reach its processor bean. Neither @MQDesc gives a topic, so the processors use the configured
 * default topics MQ_STARTER_SINGLE and MQ_STARTER_PUBLISH and are told apart by message type. Each
 * message carries a fresh UUID as its order number, and the wait matches on it, so a message from
 * another run cannot pass the check.
 */
package com.brasanor.cube.plugin.mq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.brasanor.cube.plugin.mq.annotation.MQDesc;
import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.vo.MessageResponse;

import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;

/**
 * The mq starter, loaded through its spring.factories, against the local RabbitMQ: a message sent
 * point-to-point or published reaches the @MQDesc processor of that topic and tag.
 */
@SpringBootTest(classes = CubeMQStarterTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = {
                "spring.application.name=mq-starter-test",
                "cube.global.profile=it",
                "brasanor.cube.mq.registryvo.type=RABBIT",
                "brasanor.cube.mq.registryvo.host=127.0.0.1",
                "brasanor.cube.mq.registryvo.user-name=guest",
                "brasanor.cube.mq.registryvo.password=guest",
                "brasanor.cube.mq.topicregistryvo.single-topic=MQ_STARTER_SINGLE",
                "brasanor.cube.mq.topicregistryvo.publish-topic=MQ_STARTER_PUBLISH"})
class CubeMQStarterTest {

    public static class OrderMsg {
        private String orderNo;

        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    }

    // Shared base: process queues each message on the listener thread and answers SUCCESS, and
    // await drains that queue on the test thread.
    abstract static class Recorder implements IMessageProcessor<OrderMsg> {
        final BlockingQueue<OrderMsg> received = new LinkedBlockingQueue<>();

        @Override
        public MessageResponse process(OrderMsg message) {
            received.add(message);
            return MessageResponse.SUCCESS;
        }

        /** Skips what earlier runs left on the durable queues. */
        OrderMsg await(String orderNo) throws InterruptedException {
            // Waits up to 15 seconds in total, polling in half-second steps, and returns null at
            // the deadline, which the caller turns into a failed assertion.
            long deadline = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < deadline) {
                OrderMsg msg = received.poll(500, TimeUnit.MILLISECONDS);
                if (msg != null && orderNo.equals(msg.getOrderNo())) {
                    return msg;
                }
            }
            return null;
        }
    }

    // msgType defaults to single, so this processor gets the point-to-point send, while
    // PublishRecorder, with the same tag, gets the published one.
    @MQDesc(tag = "ORDER_DONE_TAG")
    static class SingleRecorder extends Recorder {
    }

    @MQDesc(tag = "ORDER_DONE_TAG", msgType = "publish")
    static class PublishRecorder extends Recorder {
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        @Bean
        SingleRecorder singleRecorder() {
            return new SingleRecorder();
        }

        @Bean
        PublishRecorder publishRecorder() {
            return new PublishRecorder();
        }
    }

    // Provided by the starter's auto-configuration, not by App.
    @Autowired
    private ICommonsMqService commonsMqService;

    @Autowired
    private SingleRecorder singleRecorder;

    @Autowired
    private PublishRecorder publishRecorder;

    @Test
    void sentAndPublishedMessagesReachTheirProcessors() throws Exception {
        OrderMsg single = new OrderMsg();
        single.setOrderNo(UUID.randomUUID().toString());
        // SUCCESS only shows that the send was accepted; delivery is checked by await.
        assertEquals(MessageResponse.SUCCESS, commonsMqService.sendSingleMessage("ORDER_DONE_TAG", single));
        assertNotNull(singleRecorder.await(single.getOrderNo()), "point-to-point message not received");

        OrderMsg published = new OrderMsg();
        published.setOrderNo(UUID.randomUUID().toString());
        assertEquals(MessageResponse.SUCCESS, commonsMqService.publishMessage("ORDER_DONE_TAG", published));
        assertNotNull(publishRecorder.await(published.getOrderNo()), "published message not received");
    }
}
