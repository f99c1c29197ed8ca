/*
 * Starts a Spring context with the notifier starter's auto-configuration and checks three paths
 * against local fakes: two JDK HttpServer receivers and the broker named in the properties. The
 * static receivers start when the class loads, before the context is built, so their ports can be
 * read by the dynamic discovery property and by the discovery bean. A publisher keyed by
 * GATEWAY_ROUTE sends through the proxy to the receiver that refuses its first notice. The notify
 * service sends to the receiver that always refuses, and the startup runner's announcement reaches
 * BootRecorder. Recorders hand results to the tests through queues or a list that the tests poll
 * until a deadline.
 */
package com.brasanor.cube.notifier.starter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasanor.cube.notifier.starter.publisher.rest.AbstractRestPublisher;
import com.brasanor.cube.notifier.starter.publisher.rest.RestPublisherProxy;
import com.brasanor.cube.notifier.starter.publisher.rest.RestRibbonConfig;
import com.brasanor.cube.notifier.starter.refresher.rest.INotifyApi;
import com.brasanor.cube.notifier.starter.refresher.rest.RestNotifyServiceImpl;
import com.brasanor.cube.notifier.starter.refresher.rest.event.RetryRefreshEvent;
import com.brasanor.cube.notifier.starter.rule.IRuleType;
import com.brasanor.cube.notifier.starter.runner.NotifierMqSenderRunner;
import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.cube.plugin.mq.annotation.MQDesc;
import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.vo.MessageResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.cloud.client.discovery.simple.SimpleDiscoveryClient;
import org.springframework.cloud.client.discovery.simple.SimpleDiscoveryProperties;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Bean;
import org.springframework.core.env.Environment;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.StreamUtils;

/**
 * The notifier starter, loaded through its spring.factories (Nacos off), publishes a refresh over
 * REST to every instance of the receiver service found by discovery (here one in-test receiver on
 * this machine); a refused notice is retried once it fails, and no more after it succeeds. The
 * startup runner announces the service over MQ (the local RabbitMQ) to the processor of its topic
 * and tag.
 */
@SpringBootTest(classes = NotifierStarterTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = {
                "spring.cloud.nacos.config.enabled=false",
                "spring.application.name=notifier-starter-test",
                "cube.global.profile=it",
                "brasanor.cube.mq.registryvo.type=RABBIT",
                "brasanor.cube.mq.registryvo.host=127.0.0.1",
                "brasanor.cube.mq.registryvo.user-name=guest",
                "brasanor.cube.mq.registryvo.password=guest",
                "notifier.boot.topic=NOTIFIER_BOOT_TOPIC"})
class NotifierStarterTest {

    // One instance serves as both the key the publisher reports and the key the test publishes
    // under, so both sides name the same rule type.
    private static final IRuleType GATEWAY_ROUTE = () -> "gateway-route";

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {

        /**
         * Registered as a bean so the MQ support can find it as the processor for its topic and
         * tag.
         */
        @Bean
        BootRecorder bootRecorder() {
            return new BootRecorder();
        }

        /**
         * Built with the RestRibbonConfig and DiscoveryClient that the context supplies.
         */
        @Bean
        GatewayRefreshPublisher gatewayRefreshPublisher(RestRibbonConfig restRibbonConfig, DiscoveryClient discoveryClient) {
            return new GatewayRefreshPublisher(restRibbonConfig, discoveryClient);
        }

        /**
         * Named with the constant from RestNotifyServiceImpl so lookups by that bean name resolve
         * to this instance.
         */
        @Bean(RestNotifyServiceImpl.BEAN_NAME)
        RestNotifyServiceImpl restNotifyServiceImpl() {
            return new RestNotifyServiceImpl();
        }

        /** The notify service asks discovery for the receiver "": the refusing receiver answers it. */
        @Bean
        DiscoveryClient notifyReceiverDiscovery() {
            SimpleDiscoveryProperties receivers = new SimpleDiscoveryProperties();
            // REFUSER is already started here because static fields initialise before the context
            // asks for this bean.
            receivers.getInstances().put("", Collections.singletonList(
                    new DefaultServiceInstance(null, "", "127.0.0.1", REFUSER.getAddress().getPort(), false)));
            return new SimpleDiscoveryClient(receivers);
        }

        @Bean
        RetryRecorder retryRecorder() {
            return new RetryRecorder();
        }
    }

    // Each RetryRefreshEvent published in the context is queued, so a test can wait on it with a
    // timeout instead of sleeping.
    static class RetryRecorder implements ApplicationListener<RetryRefreshEvent<?>> {
        final BlockingQueue<RetryRefreshEvent<?>> received = new LinkedBlockingQueue<>();

        @Override
        public void onApplicationEvent(RetryRefreshEvent<?> event) {
            received.add(event);
        }
    }

    // Random for each run, so the announcement test matches only its own notice.
    private static final String BOOT_ID = UUID.randomUUID().toString();

    // The public no-argument constructor and the getter and setter give a bean shape that a mapper
    // can fill from a received message.
    public static class BootNotice {
        private String bootId;

        public BootNotice() {
        }

        BootNotice(String bootId) {
            this.bootId = bootId;
        }

        public String getBootId() { return bootId; }
        public void setBootId(String bootId) { this.bootId = bootId; }
    }

    // The topic equals the notifier.boot.topic property, and the tag equals the one the runner is
    // given, so the runner's message is routed here.
    @MQDesc(topic = "NOTIFIER_BOOT_TOPIC", tag = "NOTIFIER_BOOT_TAG")
    static class BootRecorder implements IMessageProcessor<BootNotice> {
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();

        @Override
        public MessageResponse process(BootNotice message) {
            // Records only the id, which is all the test compares; SUCCESS tells the MQ layer that
            // the message was handled.
            received.add(message.getBootId());
            return MessageResponse.SUCCESS;
        }
    }

    static class GatewayRefreshPublisher extends AbstractRestPublisher<INotifyApi> {
        GatewayRefreshPublisher(RestRibbonConfig restRibbonConfig, DiscoveryClient discoveryClient) {
            // Targets the service "gateway", which the dynamic property maps to RECEIVER.
            super(INotifyApi.class, restRibbonConfig, "gateway", discoveryClient);
        }

        @Override
        public IRuleType key() {
            return GATEWAY_ROUTE;
        }
    }

    /** Bodies the receiver got; it refuses the first notice and accepts the others. */
    private static final List<String> NOTICES = new CopyOnWriteArrayList<>();

    // A nonzero resultCode is the refusal; RECEIVER uses it for its first notice, and REFUSER uses
    // it for every notice.
    private static final String BUSY = "{\"resultCode\":\"1\",\"resultMsg\":\"busy\"}";

    private static final HttpServer RECEIVER = startReceiver(notice -> {
        NOTICES.add(notice);
        // Counts after adding, so the first notice sees size 1 and gets BUSY, and the second sees
        // size 2 and gets resultCode "0".
        return NOTICES.size() == 1 ? BUSY : "{\"resultCode\":\"0\"}";
    });

    private static final HttpServer REFUSER = startReceiver(notice -> BUSY);

    @DynamicPropertySource
    static void receiverInstance(DynamicPropertyRegistry registry) {
        // The supplier reads RECEIVER's port, which the operating system chose, after the server
        // has started, so the URI points at the live port.
        registry.add("spring.cloud.discovery.client.simple.instances.gateway[0].uri",
                () -> "http://127.0.0.1:" + RECEIVER.getAddress().getPort());
    }

    @AfterAll
    static void stop() {
        // A delay of 0 stops each server at once, with no wait for open exchanges.
        RECEIVER.stop(0);
        REFUSER.stop(0);
    }

    @Autowired
    private RestPublisherProxy<INotifyApi> restPublisherProxy;

    @Autowired
    private BootRecorder bootRecorder;

    @Autowired
    private ICommonsMqService commonsMqService;

    @Autowired
    private Environment environment;

    @Autowired
    private RestNotifyServiceImpl restNotifyService;

    @Autowired
    private RetryRecorder retryRecorder;

    /** The runner as a program has it run (its listeners already started, here by this context). */
    @Test
    void theStartupRunnerAnnouncesTheServiceOverMq() throws Exception {
        NotifierMqSenderRunner<BootNotice> runner = new NotifierMqSenderRunner<>(commonsMqService, 8080,
                "notifier-starter-test", "${notifier.boot.topic}", "NOTIFIER_BOOT_TAG", new BootNotice(BOOT_ID));
        // The topic is passed as a placeholder for the test property, so the environment is set
        // before run.
        runner.setEnvironment(environment);
        runner.run();

        long deadline = System.currentTimeMillis() + 15000;
        String bootId = null;
        // A poll that times out returns null, and ids from other senders are skipped, so the loop
        // ends on a match or after 15 seconds.
        while (!BOOT_ID.equals(bootId) && System.currentTimeMillis() < deadline) {
            bootId = bootRecorder.received.poll(500, TimeUnit.MILLISECONDS);
        }
        assertEquals(BOOT_ID, bootId);
    }

    @Test
    void aRefusedNoticeIsRetriedUntilTheReceiverAcceptsIt() throws Exception {
        restPublisherProxy.publish(GATEWAY_ROUTE, api -> api.notify("{\"route\":\"r1\"}"));

        long deadline = System.currentTimeMillis() + 8000;
        // Checks every 100 ms for up to 8 seconds until the refusal and at least one resend have
        // arrived.
        while (NOTICES.size() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        assertTrue(NOTICES.size() >= 2, "the refused notice was not retried: " + NOTICES);
        // The extra 3 seconds give any further resend time to arrive; the count must still be
        // exactly 2, and the second body must equal the published one.
        Thread.sleep(3000);
        assertEquals(2, NOTICES.size(), "retried after the receiver accepted: " + NOTICES);
        assertEquals("{\"route\":\"r1\"}", NOTICES.get(1));
    }

    @Test
    void aNoticeTheNotifyServiceSendsAndIsRefusedIsPublishedForRetry() throws Exception {
        restNotifyService.notify("{\"route\":\"r2\"}");

        // Waits up to 10 seconds; a null result means no retry event was published in that time.
        RetryRefreshEvent<?> retry = retryRecorder.received.poll(10, TimeUnit.SECONDS);
        assertNotNull(retry, "no retry event for the refused notice");
        // The refused first send is expected to yield a retry event that reports 1 for getTimes().
        assertEquals(1, retry.getTimes());
    }

    /** A receiver of notices on 127.0.0.1: each notice's body is answered with what answer gives for it. */
    private static HttpServer startReceiver(Function<String, String> answer) {
        try {
            // Port 0 lets the operating system pick a free port, and a backlog of 0 leaves the
            // queue length to the system default.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // The context matches every request path that starts with INotifyApi.PRE_FIX, so any
            // endpoint under it reaches this handler.
            server.createContext(INotifyApi.PRE_FIX, exchange -> {
                byte[] body = answer.apply(StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // Status 200 with the exact body length sends a fixed-length response, so the
                // refusal travels only in the JSON resultCode.
                exchange.sendResponseHeaders(200, body.length);
                // Closing the body stream completes the exchange.
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return server;
        } catch (Exception e) {
            // Static field initialisers cannot throw checked exceptions, so a failure to bind or
            // start is wrapped and surfaces when the class loads.
            throw new IllegalStateException(e);
        }
    }
}
