package com.brasanor.cube.test.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brasanor.cube.domain.event.cache.LocalCache;
import com.brasanor.cube.domain.event.service.IDomainEventListener;
import com.brasanor.cube.domain.event.service.IDomainEventService;
import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.exceptions.BizException;
import com.brasanor.huieryun.mq.vo.MessageResponse;
import com.brasanor.yundt.cube.center.data.api.dto.request.DEParameterChangedDto;
import com.brasanor.yundt.cube.center.data.api.query.IDomainEventQueryApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.centers.CentersStandinApplication;
import standin.centers.StandinData;

/**
 * The event starter, loaded through its spring.factories with the mq starter (RabbitMQ): the domain events of the
 * bundles on the classpath (META-INF/bundle-setting-domain-event.json), with the topic and tag the data center (the
 * stand-in server, in this JVM) sets for them, are published to the listeners of their DTO; the send flag is switched
 * at runtime by a message.
 */
@SpringBootTest(classes = DomainEventStarterTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = {
                "spring.application.name=event-starter-test",
                "cube.global.profile=it",
                "brasanor.cube.mq.registryvo.type=RABBIT",
                "brasanor.cube.mq.registryvo.host=127.0.0.1",
                "brasanor.cube.mq.registryvo.user-name=guest",
                "brasanor.cube.mq.registryvo.password=guest",
                "brasanor.cube.mq.topicregistryvo.single-topic=EVENT_STARTER_SINGLE",
                "brasanor.cube.mq.topicregistryvo.publish-topic=EVENT_STARTER_PUBLISH",
                "event.paid.topic=EVENT_STARTER_ORDER",
                "bundle.liquibase.enable=false",
                "bundle.boot.notity=false",
                "spring.autoconfigure.exclude=org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration"})
class DomainEventStarterTest {

    // Shared by all tests of the class; started once, when the class initialises.
    static final ConfigurableApplicationContext STANDIN = startStandin();

    static ConfigurableApplicationContext startStandin() {
        // Port 0 lets the server pick a free port; settings reads the bound port back from
        // local.server.port.
        ConfigurableApplicationContext standin = CentersStandinApplication.start("--server.port=0");
        // the data center moves ORDER_PAID to a topic of its own, named by a setting of the program
        Map<String, Object> paid = new HashMap<>();
        paid.put("code", "ORDER_PAID");
        // The topic is left as a placeholder for the starter to fill from this program's
        // properties (EVENT_STARTER_ORDER, as the first test asserts); sendFlag 1 enables sending,
        // and dtoCode is OrderPaid's fully qualified name, which links the event to that class.
        paid.put("parameter", "{\"topic\":\"${event.paid.topic}\",\"tag\":\"ORDER_PAID_TAG\",\"sendFlag\":1,"
                + "\"parameterKey\":\"order.paid\",\"dtoCode\":\"com.brasanor.cube.test.event.OrderPaid\"}");
        Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
        data.put("domainEvents", Collections.singletonList(paid));
        // Seeded inside the static initializer, so the data is in place before any bean of the
        // test context can query the server.
        standin.getBean(StandinData.class).replace(data);
        return standin;
    }

    // Spring calls this static method while building the context; touching STANDIN forces the
    // static initializer first, so the server is already running and its port known.
    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) {
        // Supplies the data-center address as a property, built from the port the server actually
        // bound.
        registry.add("yundt.cube.center.data.api", () -> "http://127.0.0.1:" + STANDIN.getEnvironment().getProperty("local.server.port"));
    }

    // No component scan happens here: auto-configuration brings in the starters from the
    // classpath, Feign clients are limited to IDomainEventQueryApi, and only the two listeners and
    // Shipper are added as beans.
    @SpringBootConfiguration
    @EnableAutoConfiguration
    @EnableFeignClients(clients = IDomainEventQueryApi.class)
    @Import({PaidListener.class, ShippedListener.class, Shipper.class})
    static class App {
    }

    // Listener base that queues every message it is handed and answers SUCCESS; orderNoOf extracts
    // the order number await uses to pick out this test's message.
    abstract static class Recorder<T> implements IDomainEventListener<T> {
        /**
         * A thread-safe queue, so process can add from another thread while the test thread polls.
         */
        final BlockingQueue<T> received = new LinkedBlockingQueue<>();
        private final Function<T, String> orderNoOf;

        Recorder(Function<T, String> orderNoOf) {
            this.orderNoOf = orderNoOf;
        }

        @Override
        public MessageResponse process(T message) {
            received.add(message);
            return MessageResponse.SUCCESS;
        }

        /** skips what earlier runs left on the durable queues */
        T await(String orderNo, long millis) throws InterruptedException {
            // Polls in 200 ms slices until the deadline; a 15000 ms wait with no match makes about
            // 75 polls and then returns null.
            long deadline = System.currentTimeMillis() + millis;
            while (System.currentTimeMillis() < deadline) {
                T message = received.poll(200, TimeUnit.MILLISECONDS);
                // Messages with other order numbers are taken off the queue and dropped, so a
                // later await can no longer see them.
                if (message != null && orderNo.equals(orderNoOf.apply(message))) {
                    return message;
                }
            }
            return null;
        }
    }

    // One subclass per DTO with a public no-argument constructor, added as a bean through @Import
    // on App; the type argument fixes which DTO the bean listens for.
    public static class PaidListener extends Recorder<OrderPaid> implements IDomainEventListener<OrderPaid> {
        public PaidListener() {
            super(OrderPaid::getOrderNo);
        }
    }

    public static class ShippedListener extends Recorder<OrderShipped> implements IDomainEventListener<OrderShipped> {
        public ShippedListener() {
            super(OrderShipped::getOrderNo);
        }
    }

    /** a service that publishes through the MQ api itself */
    public static class Shipper {
        /**
         * Kept in its own bean so the MQ service reaches it by injection, as it would reach any
         * application service.
         */
        @Autowired
        ICommonsMqService commonsMqService;
    }

    @Autowired
    IDomainEventService domainEventService;

    @Autowired
    ICommonsMqService commonsMqService;

    @Autowired
    PaidListener paidListener;

    @Autowired
    ShippedListener shippedListener;

    @Autowired
    Shipper shipper;

    // JUnit creates a new test instance for each test method by default, so each test gets its own
    // nanoTime-based order number and ignores messages left by other tests or runs.
    private final String orderNo = "E" + System.nanoTime();

    @Test
    void eventIsPublishedToTheListenersOfItsDto() throws InterruptedException {
        // the data center's topic, with the program's setting put in
        assertEquals("EVENT_STARTER_ORDER", LocalCache.getParameterByDtoCode(OrderPaid.class.getCanonicalName()).getTopic());
        // publishEvent finds the event by the DTO's class name; SUCCESS only means the send was
        // accepted, so delivery is checked separately.
        assertEquals(MessageResponse.SUCCESS, domainEventService.publishEvent(new OrderPaid(orderNo)));
        // Up to 15 s for the broker round trip; a null result fails the test.
        assertNotNull(paidListener.await(orderNo, 15000));

        // the bundle's own parameters: no topic, the publish topic
        assertEquals(MessageResponse.SUCCESS, domainEventService.publishDelayEventAsync(new OrderShipped(orderNo), 1000L));
        // The 1000 ms delay of the async send sits well inside this 15 s wait.
        assertNotNull(shippedListener.await(orderNo, 15000));
    }

    @Test
    void sendFlagSwitchedOffByAMessageStopsTheEventUntilSwitchedOn() throws InterruptedException {
        // Switched off first, so both publishes below must be dropped; publishEvent still answers
        // SUCCESS, since a dropped event is not reported as an error.
        switchSending("ORDER_SHIPPED", 0);
        assertEquals(MessageResponse.SUCCESS, domainEventService.publishEvent(new OrderShipped(orderNo)));
        // a service's own publish of the event's DTO goes through the starter's proxy, and is dropped too
        assertEquals(MessageResponse.SUCCESS, shipper.commonsMqService.publishMessage("ORDER_SHIPPED_TAG", new OrderShipped(orderNo)));
        // Only 3 s here, because the check is for absence and the wait always runs to its deadline
        // when nothing matches.
        assertNull(shippedListener.await(orderNo, 3000));

        // Switched back on so the shared flag is left at 1 for the other test, which also
        // publishes ORDER_SHIPPED; the publish after it must now arrive.
        switchSending("ORDER_SHIPPED", 1);
        assertEquals(MessageResponse.SUCCESS, shipper.commonsMqService.publishMessage("ORDER_SHIPPED_TAG", new OrderShipped(orderNo)));
        assertNotNull(shippedListener.await(orderNo, 15000));
    }

    @Test
    void eventWithoutDomainEventIsRefused() {
        // StringBuilder has no domain event configured, so the lookup by DTO code fails with a
        // BizException instead of returning a response.
        BizException refused = assertThrows(BizException.class, () -> domainEventService.publishEvent(new StringBuilder("x")));
        // The message ends with the DTO's fully qualified class name, the code publishEvent looks
        // events up by.
        assertEquals("根据事件DTO编码找不到领域事件，领域事件DTO编码:java.lang.StringBuilder", refused.getMessage());
    }

    /** the data center's change message, on the send-flag topic; waits until it is applied */
    private void switchSending(String code, int sendFlag) throws InterruptedException {
        // Topic, tag, parameter key and DTO code are copied from the cached parameter so that only
        // the send flag differs; the code must already be in the cache, or current is null.
        DEParameterChangedDto.DomainEventParameter parameter = new DEParameterChangedDto.DomainEventParameter();
        DEParameterChangedDto.DomainEventParameter current = LocalCache.getDomainEventParameterMap().get(code);
        parameter.setTopic(current.getTopic());
        parameter.setTag(current.getTag());
        parameter.setParameterKey(current.getParameterKey());
        parameter.setDtoCode(current.getDtoCode());
        parameter.setSendFlag(sendFlag);
        DEParameterChangedDto change = new DEParameterChangedDto();
        change.setDomainEventParameterMap(Collections.singletonMap(code, parameter));
        // Delivery through the broker is asynchronous, hence the polling that follows.
        commonsMqService.publishMessage("DOMAIN_EVENT_SEND_FLAG_TOPIC", "DOMAIN_EVENT_SEND_FLAG_TAG", change);
        // Checks every 100 ms for up to 15 s; Integer.valueOf(...).equals avoids comparing boxed
        // values with ==, and a null cached flag simply counts as not yet applied.
        long deadline = System.currentTimeMillis() + 15000;
        while (!Integer.valueOf(sendFlag).equals(LocalCache.getDomainEventParameterMap().get(code).getSendFlag())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        // Fails the test if the change was not applied before the deadline.
        assertEquals(Integer.valueOf(sendFlag), LocalCache.getDomainEventParameterMap().get(code).getSendFlag());
    }
}
