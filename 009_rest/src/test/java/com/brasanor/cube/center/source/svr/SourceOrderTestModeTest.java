/*
 * Tests job 3 with the test flag switched on, posting one two-item order over HTTP and expecting
 * it booked on the logic warehouse it names. The test then waits for the matching end-of-sourcing
 * message. A message processor bean for the end tag pushes every message it gets into a blocking
 * queue, and the test thread polls that queue until the message for its own order number turns up.
 */
package com.brasanor.cube.center.source.svr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.commons.beans.mq.MessageVo;
import com.brasanor.cube.plugin.mq.annotation.MQDesc;
import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.vo.MessageResponse;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;

/**
 * Job 3 in test mode (center.source.execute.testFlag=true): the order is booked on its own logic warehouse
 * and the end of sourcing goes out on RabbitMQ, where a processor of its tag receives it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.application.name=source-center-test", "center.source.execute.testFlag=true"})
@Import(SourceOrderTestModeTest.Listener.class)
class SourceOrderTestModeTest extends SourceCenterTestBase {

    // Tagged with the end-of-sourcing tag so it receives those messages, and it keeps them in
    // memory for the test to read.
    @MQDesc(tag = "SOURCE_ORDER_SOURCING_EXECUTE_END_TAG")
    static class EndMessages implements IMessageProcessor<MessageVo> {
        /**
         * The queue is written by the thread that delivers messages and read by the test thread,
         * so a thread-safe blocking queue is used.
         */
        final BlockingQueue<MessageVo> received = new LinkedBlockingQueue<>();

        @Override
        public MessageResponse process(MessageVo message) {
            // The queue is unbounded, so add does not block; returning SUCCESS reports the message
            // as handled.
            received.add(message);
            return MessageResponse.SUCCESS;
        }

        /** the message of the order, skipping what earlier runs left on the queue */
        JSONObject await(String sgOrderNo) throws InterruptedException {
            // Waits at most 15000 ms, and each poll blocks up to 500 ms, so there are roughly 30
            // polls before giving up.
            long deadline = System.currentTimeMillis() + 15000;
            while (System.currentTimeMillis() < deadline) {
                MessageVo message = received.poll(500, TimeUnit.MILLISECONDS);
                // The payload is converted back to JSON whatever its type, so its fields can be
                // read by name; an empty poll gives null and the loop goes on.
                JSONObject data = message == null ? null : JSON.parseObject(JSON.toJSONString(message.getData()));
                if (data != null && sgOrderNo.equals(data.getString("sgOrderNo"))) {
                    return data;
                }
            }
            // A null return means no matching message came in time, and the test's assertNotNull
            // then fails.
            return null;
        }
    }

    // Declares the processor as a bean, so the instance that collects messages is the one
    // autowired into the test below.
    @TestConfiguration
    static class Listener {
        @Bean
        EndMessages endMessages() {
            return new EndMessages();
        }
    }

    @Autowired
    EndMessages endMessages;

    @Test
    void testModeBooksTheOrderOnItsOwnWarehouseAndSendsTheEndMessage() throws InterruptedException {
        // A fresh channel per run makes the order number unique, for example channel 7 gives
        // SO-T7.
        long channel = nextChannel();
        JSONObject order = order("SO-T" + channel, channel, item("SKU-A", 3), item("SKU-B", 1));
        // The order names warehouse 12 with code L-BJ, and the first result row must report L-BJ
        // as its delivery warehouse.
        order.put("linkOrderLogicWarehouseId", 12);
        order.put("linkOrderLogicWarehouseCode", "L-BJ");
        JSONObject answer = ok(post("/v1/source/order/opt/add", order)).getJSONObject("data");
        assertEquals("SOURCE_SUCCESS", answer.getString("sgStatus"));
        assertEquals(2, answer.getJSONArray("orderItemResultRespDtoList").size());
        assertEquals("L-BJ", answer.getJSONArray("orderItemResultRespDtoList").getJSONObject(0).getString("deliveryLogicWarehouseCode"));

        // Waits for the order number the service assigned; the message must also carry both item
        // results.
        JSONObject message = endMessages.await(answer.getString("sgOrderNo"));
        assertNotNull(message, "no end message on the queue");
        assertEquals(2, message.getJSONArray("orderItemResultRespDtoList").size());
    }
}
