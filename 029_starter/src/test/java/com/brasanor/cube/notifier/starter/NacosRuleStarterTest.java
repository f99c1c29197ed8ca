package com.brasanor.cube.notifier.starter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.nacos.api.config.ConfigService;
import com.brasanor.cube.notifier.starter.publisher.nacos.AbstractNacosPublisher;
import com.brasanor.cube.notifier.starter.publisher.nacos.NacosPublisherProxy;
import com.brasanor.cube.notifier.starter.refresher.nacos.AbstractNacosProcessor;
import com.brasanor.cube.notifier.starter.refresher.nacos.AbstractNacosReceiver;
import com.brasanor.cube.notifier.starter.refresher.nacos.NacosConfig;
import com.brasanor.cube.notifier.starter.rule.IRuleType;
import com.brasanor.cube.notifier.utils.NacosConfigUtil;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;

/**
 * The notifier starter's Nacos channel, loaded through its spring.factories with the Nacos address
 * on this machine: a rule published through the Nacos publisher proxy goes to the config
 * "&lt;gateway app&gt;&lt;data id suffix&gt;" of its group, wrapped with its time, and a receiver of
 * that config hands the same rule to its processor. No Nacos server runs here: the publisher's
 * config service records what it is given, and the receiver is handed that content.
 */
@SpringBootTest(classes = NacosRuleStarterTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = {
                "spring.cloud.nacos.config.server-addr=127.0.0.1:8848",
                "spring.cloud.nacos.config.namespace=cube-test",
                "gateway.application.name=cube-gateway",
                "spring.application.name=notifier-nacos-test",
                "brasanor.cube.mq.registryvo.type=RABBIT",
                "brasanor.cube.mq.registryvo.host=127.0.0.1",
                "brasanor.cube.mq.registryvo.user-name=guest",
                "brasanor.cube.mq.registryvo.password=guest"})
class NacosRuleStarterTest {

    private static final IRuleType FLOW = () -> "flow";

    /** dataId|group -> content, as the Nacos server would keep them. */
    private static final Map<String, String> CONFIGS = new HashMap<>();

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

        @Override
        public String getDataId() {
            return NacosConfigUtil.FLOW_DATA_ID_POSTFIX;
        }
    }

    static class FlowRuleProcessor extends AbstractNacosProcessor<FlowRules> {
        final AtomicReference<FlowRules> received = new AtomicReference<>();

        FlowRuleProcessor(NacosConfig nacosConfig) {
            super(nacosConfig, FlowRules.class);
        }

        @Override
        public void process(FlowRules msg) {
            received.set(msg);
        }

        @Override
        public String getDataId() {
            return NacosConfigUtil.getFinalDataId(nacosConfig.getGatewayApplicationName(), NacosConfigUtil.FLOW_DATA_ID_POSTFIX);
        }

        @Override
        public String getGroupId() {
            return NacosConfigUtil.DEFAULT_GROUP;
        }
    }

    static class FlowRuleReceiver extends AbstractNacosReceiver {
        FlowRuleReceiver(FlowRuleProcessor processor) {
            super(processor);
        }

        void deliver(String content) {
            configListener.receiveConfigInfo(content);
        }
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
        @Bean
        FlowRulePublisher flowRulePublisher(NacosConfig nacosConfig) {
            ConfigService recorder = (ConfigService) Proxy.newProxyInstance(ConfigService.class.getClassLoader(),
                    new Class<?>[]{ConfigService.class}, (proxy, method, args) -> {
                        if (method.getName().equals("publishConfig")) {
                            CONFIGS.put(args[0] + "|" + args[1], (String) args[2]);
                            return true;
                        }
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    });
            return new FlowRulePublisher(recorder, nacosConfig);
        }
    }

    @Autowired
    private NacosPublisherProxy<FlowRules> nacosPublisherProxy;

    @Autowired
    private NacosConfig nacosConfig;

    @Test
    void aPublishedRuleReachesTheReceiverOfItsConfig() {
        FlowRule rule = new FlowRule();
        rule.setResource("/v1/order/add");
        rule.setCount(20d);
        FlowRules rules = new FlowRules();
        rules.setRules(Arrays.asList(rule));

        nacosPublisherProxy.publish(FLOW, rules);

        String content = CONFIGS.get("cube-gateway-flow-rules.json|DEFAULT_GROUP");
        FlowRules published = JSONObject.parseObject(JSONObject.parseObject(content).getString("rule"), FlowRules.class);
        assertEquals("/v1/order/add", published.getRules().get(0).getResource());

        FlowRuleProcessor processor = new FlowRuleProcessor(nacosConfig);
        new FlowRuleReceiver(processor).deliver(content);
        assertEquals("/v1/order/add", processor.received.get().getRules().get(0).getResource());
        assertEquals(20d, processor.received.get().getRules().get(0).getCount());
    }
}
