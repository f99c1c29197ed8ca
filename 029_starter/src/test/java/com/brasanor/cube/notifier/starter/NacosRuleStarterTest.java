/*
 * Boots a Spring test context whose Nacos server address points at a config server started in this
 * JVM by NacosStandinApplication. It then publishes a flow rule set and waits for it to come back
 * through the receiver. App registers the publisher, processor and receiver defined here, and
 * auto-configuration supplies the publisher proxy and NacosConfig. The processor puts each decoded
 * message on a queue that the test thread polls, so each check waits on the Nacos listener and not
 * on the publish call.
 */
package com.brasanor.cube.notifier.starter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.nacos.api.config.ConfigService;
import com.brasanor.cube.notifier.starter.publisher.nacos.AbstractNacosPublisher;
import com.brasanor.cube.notifier.starter.publisher.nacos.NacosPublisherProxy;
import com.brasanor.cube.notifier.starter.refresher.nacos.AbstractNacosProcessor;
import com.brasanor.cube.notifier.starter.refresher.nacos.AbstractNacosReceiver;
import com.brasanor.cube.notifier.starter.refresher.nacos.NacosConfig;
import com.brasanor.cube.notifier.starter.rule.IRuleType;
import com.brasanor.cube.notifier.utils.NacosConfigUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.nacos.NacosStandinApplication;

/**
 * The notifier starter's Nacos channel, loaded through its spring.factories with the address of the
 * Nacos config stand-in (started in this JVM on a free port): a rule published through the Nacos
 * publisher proxy goes to the config "&lt;gateway app&gt;&lt;data id suffix&gt;" of its group, and the
 * program's receiver of that config hands the rule to its processor, again when it changes.
 */
@SpringBootTest(classes = NacosRuleStarterTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = {
                "spring.cloud.nacos.config.namespace=cube-test",
                "gateway.application.name=cube-gateway",
                "spring.application.name=notifier-nacos-test",
                "brasanor.cube.mq.registryvo.type=RABBIT",
                "brasanor.cube.mq.registryvo.host=127.0.0.1",
                "brasanor.cube.mq.registryvo.user-name=guest",
                "brasanor.cube.mq.registryvo.password=guest"})
class NacosRuleStarterTest {

    // The same rule type is returned by the publisher's key() and passed to publish in the test.
    private static final IRuleType FLOW = () -> "flow";

    // Started during class initialisation with port 0, so the server is already running and its
    // real port is known before the context is built.
    private static final ConfigurableApplicationContext STANDIN = NacosStandinApplication.start("--server.port=0");

    @DynamicPropertySource
    static void nacos(DynamicPropertyRegistry registry) {
        // The supplier is evaluated while the context is prepared; the cast is needed to read the
        // port the embedded web server actually bound.
        registry.add("spring.cloud.nacos.config.server-addr",
                () -> "127.0.0.1:" + ((WebServerApplicationContext) STANDIN).getWebServer().getPort());
    }

    // FlowRule and FlowRules rely on the implicit no-argument constructor and on setters so the
    // processor can decode the config text back into them.
    public static class FlowRule {
        private String resource;
        private Double count;

        public String getResource() { return resource; }
        public void setResource(String resource) { this.resource = resource; }
        public Double getCount() { return count; }
        public void setCount(Double count) { this.count = count; }
    }

    public static class FlowRules {
        private List<FlowRule> rules;

        public List<FlowRule> getRules() { return rules; }
        public void setRules(List<FlowRule> rules) { this.rules = rules; }
    }

    static class FlowRulePublisher extends AbstractNacosPublisher<FlowRules> {
        FlowRulePublisher(ConfigService configService, NacosConfig nacosConfig) {
            super(configService, nacosConfig);
        }

        @Override
        public IRuleType key() {
            return FLOW;
        }

        /**
         * Returns only the postfix, while the processor below listens on the full id built from
         * the gateway application name and that postfix.
         */
        @Override
        public String getDataId() {
            return NacosConfigUtil.FLOW_DATA_ID_POSTFIX;
        }
    }

    static class FlowRuleProcessor extends AbstractNacosProcessor<FlowRules> {
        /**
         * Filled on the thread that delivers config changes and drained by the test thread; the
         * blocking queue lets the test wait for each delivery with a timeout.
         */
        final BlockingQueue<FlowRules> received = new LinkedBlockingQueue<>();

        FlowRuleProcessor(NacosConfig nacosConfig) {
            // FlowRules.class tells the base class which type to decode the config content into.
            super(nacosConfig, FlowRules.class);
        }

        @Override
        public void process(FlowRules msg) {
            received.add(msg);
        }

        @Override
        public String getDataId() {
            return NacosConfigUtil.getFinalDataId(nacosConfig.getGatewayApplicationName(), NacosConfigUtil.FLOW_DATA_ID_POSTFIX);
        }

        /**
         * The group and the data id together select the config this processor is fed from.
         */
        @Override
        public String getGroupId() {
            return NacosConfigUtil.DEFAULT_GROUP;
        }
    }

    static class FlowRuleReceiver extends AbstractNacosReceiver {
        FlowRuleReceiver(FlowRuleProcessor processor) {
            super(processor);
        }
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        @Bean
        FlowRulePublisher flowRulePublisher(ConfigService configService, NacosConfig nacosConfig) {
            return new FlowRulePublisher(configService, nacosConfig);
        }

        @Bean
        FlowRuleProcessor flowRuleProcessor(NacosConfig nacosConfig) {
            return new FlowRuleProcessor(nacosConfig);
        }

        @Bean
        FlowRuleReceiver flowRuleReceiver(FlowRuleProcessor processor) {
            return new FlowRuleReceiver(processor);
        }
    }

    @Autowired
    private NacosPublisherProxy<FlowRules> nacosPublisherProxy;

    @Autowired
    private FlowRuleProcessor processor;

    @Test
    void aPublishedRuleReachesTheReceiverOfItsConfig() throws Exception {
        FlowRule rule = new FlowRule();
        rule.setResource("/v1/order/add");
        rule.setCount(20d);
        FlowRules rules = new FlowRules();
        rules.setRules(Arrays.asList(rule));

        nacosPublisherProxy.publish(FLOW, rules);
        // poll returns null if nothing arrives within 10 seconds, and the next line then fails
        // with a NullPointerException instead of an assertion.
        FlowRules received = processor.received.poll(10, TimeUnit.SECONDS);
        assertEquals("/v1/order/add", received.getRules().get(0).getResource());
        assertEquals(20d, received.getRules().get(0).getCount());

        // The same object is changed and published again, so the second delivery shows that a
        // change to existing config reaches the processor, not only the first load.
        rule.setCount(5d);
        nacosPublisherProxy.publish(FLOW, rules);
        assertEquals(5d, processor.received.poll(10, TimeUnit.SECONDS).getRules().get(0).getCount());
    }
}
