/*
 * Drives CommonsMqServiceImpl and CommonsMqHelper against a recorder that acts as both producer
 * and consumer, so each test can compare the exact names that reach the broker API. Every service
 * built by service() shares that one recorder, so calls from several services land in one list in
 * call order. Consumer naming is checked through the helper, and the sending methods are checked
 * with the recorder set to throw.
 */
package com.brasanor.cube.plugin.mq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brasanor.cube.plugin.mq.impl.CommonsMqHelper;
import com.brasanor.cube.plugin.mq.impl.CommonsMqServiceImpl;
import com.brasanor.huieryun.mq.api.IConsumer;
import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.api.IProducer;
import com.brasanor.huieryun.mq.api.SendCallback;
import com.brasanor.huieryun.mq.vo.MQMessageVo;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;
import com.brasanor.huieryun.mq.vo.MessageResponse;
import com.brasanor.util.SpringBeanUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.env.MapPropertySource;

/**
 * How topic, tag and consumer names are built per message type and broker type, and what the
 * sending variants do when the producer fails.
 */
class CommonsMqNamingTest {

    /** Records what reaches the broker api: kind, topic, tag (or consumer). */
    static class Recording implements IProducer, IConsumer {
        final List<String> calls = new ArrayList<>();
        boolean fail;

        /**
         * Throws before adding to the list, so a failed call leaves no entry in calls, which the
         * last test relies on.
         */
        private MessageResponse record(String call) {
            if (fail) {
                throw new IllegalStateException("broker down");
            }
            calls.add(call);
            return MessageResponse.SUCCESS;
        }

        public MessageResponse sendSingleMessage(String topic, String tag, Object msg) { return record("single " + topic + " " + tag); }
        public MessageResponse sendSingleMessage(String topic, String tag, Object msg, long delay) { return record("single " + topic + " " + tag + " " + delay); }
        public MessageResponse sendMessage(String topic, String tag, Object msg) { return record("publish " + topic + " " + tag); }
        public MessageResponse sendMessage(String topic, String tag, Object msg, long delay) { return record("publish " + topic + " " + tag + " " + delay); }
        public MessageResponse sendMessage(MQMessageVo vo) { return record("vo " + vo.getTopic() + " " + vo.getTag()); }
        public MessageResponse sendAsyncMessage(MQMessageVo vo, SendCallback callback) { return record("async " + vo.getTopic() + " " + vo.getTag()); }
        /**
         * Records only the tag keys of the first topic in the map, which is enough for the
         * one-topic case tested below.
         */
        public void receiveMessage(String consumer, Map<String, Map<String, IMessageProcessor>> map) { record("receive " + consumer + " " + map.keySet() + " " + map.values().iterator().next().keySet()); }
        public void subscribe(String consumer, Map<String, Map<String, IMessageProcessor>> map) { record("subscribe " + consumer + " " + map.keySet()); }
        public void subscribe(String topic, String consumer, String tag, IMessageProcessor p) { record("subscribe " + topic + " " + consumer + " " + tag); }
    }

    private final Recording broker = new Recording();

    /**
     * Builds a service with profile dev and the topics order-single and order-pub; the ignore set
     * stays null when no topics are passed.
     */
    private CommonsMqServiceImpl service(String type, String... ignoredTopics) {
        MessageRegistryVo registryVo = new MessageRegistryVo();
        registryVo.setType(type);
        TopicRegistryVo topics = new TopicRegistryVo();
        topics.setSingleTopic("order-single");
        topics.setPublishTopic("order-pub");
        if (ignoredTopics.length > 0) {
            topics.setIgnoreGlobalProfileTopics(new HashSet<>(Arrays.asList(ignoredTopics)));
        }
        return new CommonsMqServiceImpl(broker, broker, registryVo, "dev", topics);
    }

    @Test
    void topicsAndTagsGetTheProfileSuffixPerMessageType() {
        // The lower-case type still gets suffixed tags in the expected list, so the type is
        // matched without regard to case.
        CommonsMqServiceImpl rabbit = service("rabbit");
        rabbit.sendSingleMessage("done-tag", "x");
        rabbit.publishMessage("done-tag", "x");
        rabbit.sendDelaySingleMessage("other-topic", "done-tag", "x", 500L);
        MQMessageVo vo = new MQMessageVo();
        vo.setTopic("vo-topic");
        vo.setTag("vo-tag");
        rabbit.sendMessage(vo);
        // only RABBIT tags carry the suffix
        service("ALIYUN").sendSingleMessage("done-tag", "x");
        // a listed topic keeps its own name, and so does its tag
        service("RABBIT", "order-single").sendSingleMessage("done-tag", "x");

        // Names are upper-cased, hyphens become underscores and _DEV is appended, so done-tag
        // becomes DONE_TAG_DEV. The ALIYUN line keeps its tag raw, and the ignored topic keeps
        // both its topic and its tag raw.
        assertEquals(Arrays.asList(
                "single ORDER_SINGLE_DEV DONE_TAG_DEV",
                "publish ORDER_PUB_DEV DONE_TAG_DEV",
                "single OTHER_TOPIC_DEV DONE_TAG_DEV 500",
                "vo VO_TOPIC_DEV VO_TAG_DEV",
                "single ORDER_SINGLE_DEV done-tag",
                "single order-single done-tag"), broker.calls);
    }

    @Test
    void startListensPointToPointUnderTheSuffixedConsumerAndSubscribesUnderTheRawOne() {
        IMessageProcessor<String> processor = message -> MessageResponse.SUCCESS;
        // Registered through the static helper before start, which reads these registrations;
        // there is one tag per message type under the same topic and consumer.
        CommonsMqHelper.addProcessor("naming-topic", "naming-consumer", "a-tag", "single", processor);
        CommonsMqHelper.addProcessor("naming-topic", "naming-consumer", "b-tag", "publish", processor);

        service("RABBIT").start("NAMING_CONSUMER");

        // The single registration is received under the consumer with _DEV added, and the publish
        // one is subscribed under the name given to start, unchanged. Topic and tags are suffixed
        // in both.
        assertEquals(Arrays.asList(
                "receive NAMING_CONSUMER_DEV [NAMING_TOPIC_DEV] [A_TAG_DEV]",
                "subscribe NAMING_TOPIC_DEV NAMING_CONSUMER B_TAG_DEV"), broker.calls);
    }

    @Test
    void aliyunConsumersGetAGroupPrefixOthersKeepTheirName() {
        GenericApplicationContext context = new GenericApplicationContext();
        context.refresh();
        // parseConsumer reads the prefix setting through SpringBeanUtil, so a context must be in
        // place before the first call.
        new SpringBeanUtil().setApplicationContext(context);
        MessageRegistryVo aliyun = new MessageRegistryVo();
        aliyun.setType("aliyun");
        MessageRegistryVo rabbit = new MessageRegistryVo();
        rabbit.setType("RABBIT");

        // For aliyun, GID_ is prefixed and the name is upper-cased with underscores. An empty
        // consumer falls back to the default, and a name that already starts with cid_ is only
        // upper-cased.
        assertEquals("GID_ORDER_SVC", CommonsMqHelper.parseConsumer(aliyun, "order-svc", "fallback"));
        assertEquals("GID_FALLBACK", CommonsMqHelper.parseConsumer(aliyun, "", "fallback"));
        assertEquals("CID_OLD", CommonsMqHelper.parseConsumer(aliyun, "cid_old", "fallback"));
        assertEquals("order-svc", CommonsMqHelper.parseConsumer(rabbit, "order-svc", "fallback"));
        assertEquals("fallback", CommonsMqHelper.parseConsumer(rabbit, null, "fallback"));

        // Added after the first checks and seen by the next call, so the prefix is read on each
        // call: with XG set, order-svc becomes XG_ORDER_SVC instead of GID_ORDER_SVC.
        context.getEnvironment().getPropertySources().addFirst(new MapPropertySource("prefix",
                Collections.singletonMap("cube.starter.mq.alimq.auto-add-prefix", "XG")));
        assertEquals("XG_ORDER_SVC", CommonsMqHelper.parseConsumer(aliyun, "order-svc", "fallback"));
        context.close();
    }

    @Test
    void failedSendsAnswerErrorOrThrowAsTheirNameSays() {
        CommonsMqServiceImpl rabbit = service("RABBIT");
        broker.fail = true;

        // The plain send and publish catch the producer's exception and answer ERROR, while the
        // WithThrownException variants let the same IllegalStateException through.
        assertEquals(MessageResponse.ERROR, rabbit.sendSingleMessage("t", "x"));
        assertEquals(MessageResponse.ERROR, rabbit.publishMessage("topic", "t", "x"));
        assertThrows(IllegalStateException.class, () -> rabbit.sendSingleMessageWithThrownException("t", "x"));
        assertThrows(IllegalStateException.class, () -> rabbit.publishMessageWithThrownException("t", "x"));

        broker.fail = false;
        // a delayed send without a delay fails before it reaches the broker
        assertEquals(MessageResponse.ERROR, rabbit.sendDelaySingleMessage("t", "x", null));
        // The list is also empty because every failing call above threw inside record before
        // adding anything.
        assertEquals(Collections.emptyList(), broker.calls);
    }
}
