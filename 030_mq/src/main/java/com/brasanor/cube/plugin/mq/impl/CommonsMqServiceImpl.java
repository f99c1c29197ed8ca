/*
 * Sends messages through an IProducer and registers message processors on an IConsumer, passing
 * topic names (and, for the RABBIT broker type, tags) through the profile renaming in
 * parseStringWithProfile. The tag-only overloads take the single or publish topic from
 * TopicRegistryVo and hand off to the topic overloads. The plain variants wrap the
 * WithThrownException variants, log any exception and return MessageResponse.ERROR, and the Async
 * variants delegate to one of those two. Only the four WithThrownException topic overloads call
 * the producer, each profiling the topic first and the tag second. The consumer is reached only
 * through start, which reads processors from CommonsMqHelper and wires them according to the
 * broker type.
 */
package com.brasanor.cube.plugin.mq.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.cube.plugin.mq.TopicRegistryVo;
import com.brasanor.huieryun.mq.api.IConsumer;
import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.api.IProducer;
import com.brasanor.huieryun.mq.constant.MessageType;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;
import com.brasanor.huieryun.mq.vo.MessageResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.util.CollectionUtils;

/**
 * All collaborators arrive through the constructor and no field is reassigned afterwards, so one
 * instance always works with the same producer, consumer, profile and registries.
 */
public class CommonsMqServiceImpl implements ICommonsMqService {

    private static Logger logger = LoggerFactory.getLogger(CommonsMqServiceImpl.class);

    private IProducer commonsProducer;

    private IConsumer commonsConsumer;

    /**
     * Its type string is compared case-insensitively with MessageType names. That comparison
     * decides whether tags are profiled (RABBIT only) and which registration path start takes.
     */
    private MessageRegistryVo messageRegistryVo;

    /**
     * Suffix appended by parseStringWithProfile, e.g. profile "dev" turns topic "order-paid" into
     * "ORDER_PAID_DEV" unless the topic is exempt.
     */
    private String profile;

    /**
     * Supplies the default single and publish topics for the tag-only overloads and the set of
     * topics exempt from profile renaming.
     */
    private TopicRegistryVo topicRegistryVo;

    public CommonsMqServiceImpl(IProducer commonsProducer, IConsumer commonsConsumer,
                                MessageRegistryVo registryVo, String profile, TopicRegistryVo topicRegistryVo) {
        this.commonsProducer = commonsProducer;
        this.commonsConsumer = commonsConsumer;
        this.messageRegistryVo = registryVo;
        this.profile = profile;
        this.topicRegistryVo = topicRegistryVo;
    }

    @Override
    public MessageResponse sendDelaySingleMessage(String tag, Object msg, Long delayTime) {
        // Any exception from the send path is logged and turned into ERROR, including the
        // NullPointerException raised when delayTime is null.
        try {
            return this.sendDelaySingleMessageWithThrownException(tag, msg, delayTime);
        } catch (Exception e) {
            logger.error("发送点对点延迟MQ消息出现异常", e);
        }
        return MessageResponse.ERROR;
    }

    @Override
    public MessageResponse sendSingleMessage(String tag, Object msg) {

        try {
            return this.sendSingleMessageWithThrownException(tag, msg);

        } catch (Exception e) {
            logger.error("发送MQ消息出现异常", e);
        }
        return MessageResponse.ERROR;
    }

    @Override
    public MessageResponse sendDelaySingleMessageWithThrownException(String tag, Object msg, Long delayTime) {
        // Tag-only point-to-point sends always target the registry's single topic, passed raw here
        // and profiled in the topic overload.
        String topic = topicRegistryVo.getSingleTopic();
        return this.sendDelaySingleMessageWithThrownException(topic, tag, msg, delayTime);
    }

    @Override
    public MessageResponse sendSingleMessageWithThrownException(String tag, Object msg) {
        String topic = topicRegistryVo.getSingleTopic();
        return this.sendSingleMessageWithThrownException(topic, tag, msg);
    }

    @Override
    @Async
    public MessageResponse sendSingleMessageAsync(String tag, Object msg) {
        return this.sendSingleMessage(tag, msg);
    }

    @Override
    @Async
    public MessageResponse sendDelaySingleMessageAsync(String tag, Object msg, Long delayTime) {
        return this.sendDelaySingleMessage(tag, msg, delayTime);
    }

    @Override
    @Async
    public MessageResponse sendSingleMessageAsyncWithThrownException(String tag, Object msg) {
        // Delegates to the throwing variant, so exceptions leave this body instead of being turned
        // into ERROR.
        return this.sendSingleMessageWithThrownException(tag, msg);
    }

    @Override
    @Async
    public MessageResponse sendDelaySingleMessageAsyncWithThrownException(String tag, Object msg, Long delayTime) {
        return this.sendDelaySingleMessageWithThrownException(tag, msg, delayTime);
    }

    /**
     * Catches exceptions from the producer, logs them and returns MessageResponse.ERROR to the
     * caller.
     */
    @Override
    public MessageResponse sendDelaySingleMessage(String topic, String tag, Object msg, Long delayTime) {
        // A null delayTime surfaces here as a NullPointerException from the unboxing and is caught
        // like any producer failure.
        try {
            return this.sendDelaySingleMessageWithThrownException(topic, tag, msg, delayTime);
        } catch (Exception e) {
            logger.error("发送点对点延迟MQ消息出现异常", e);
        }
        return MessageResponse.ERROR;
    }

    /**
     * Same as the delayed overload. This one returns ERROR rather than propagating exceptions.
     */
    @Override
    public MessageResponse sendSingleMessage(String topic, String tag, Object msg) {
        try {
            return this.sendSingleMessageWithThrownException(topic, tag, msg);
        } catch (Exception e) {
            logger.error("发送MQ消息出现异常", e);
        }
        return MessageResponse.ERROR;
    }

    @Override
    public MessageResponse sendDelaySingleMessageWithThrownException(String topic, String tag, Object msg, Long delayTime) {

        // The topic is profiled before the tag because parseTag uses this profiled topic for its
        // ignore-set lookup. For example, with an empty ignore set, profile "dev" and the RABBIT
        // type, topic "order" and tag "paid" become "ORDER_DEV" and "PAID_DEV".
        topic = parseTopicWithProfile(topic);
        tag = parseTag(tag, topic);

        logger.info("开始发送点对点MQ消息，topic:{}, tag：{}， delayTime：{}", topic, tag, delayTime);
        // delayTime is unboxed here, so a null delay throws a NullPointerException out of this
        // method. The value is otherwise passed to the producer unchanged.
        return commonsProducer.sendSingleMessage(topic, tag, msg, delayTime.longValue());
    }

    @Override
    public MessageResponse sendSingleMessageWithThrownException(String topic, String tag, Object msg) {

        // Same renaming order as the delayed overload; only the producer call differs.
        topic = parseTopicWithProfile(topic);
        tag = parseTag(tag, topic);

        logger.info("开始发送点对点MQ消息，topic :{}, tag：{}", topic, tag);
        return commonsProducer.sendSingleMessage(topic, tag, msg);
    }

    @Override
    @Async
    public MessageResponse sendSingleMessageAsync(String topic, String tag, Object msg) {
        return this.sendSingleMessage(topic, tag, msg);
    }

    @Override
    @Async
    public MessageResponse sendDelaySingleMessageAsync(String topic, String tag, Object msg, Long delayTime) {
        return this.sendDelaySingleMessage(topic, tag, msg, delayTime);
    }

    @Override
    @Async
    public MessageResponse sendSingleMessageAsyncWithThrownException(String topic, String tag, Object msg) {
        return this.sendSingleMessageWithThrownException(topic, tag, msg);
    }

    @Override
    @Async
    public MessageResponse sendDelaySingleMessageAsyncWithThrownException(String topic, String tag, Object msg, Long delayTime) {
        return this.sendDelaySingleMessageWithThrownException(topic, tag, msg, delayTime);
    }

    @Override
    public MessageResponse publishMessage(String tag, Object msg) {
        // Tag-only publish overloads use the registry's publish topic instead of its single topic.
        return this.publishMessage(topicRegistryVo.getPublishTopic(), tag, msg);
    }

    @Override
    public MessageResponse publishDelayMessage(String tag, Object msg, Long delayTime) {
        return this.publishDelayMessage(topicRegistryVo.getPublishTopic(), tag, msg, delayTime);
    }

    @Override
    public MessageResponse publishMessageWithThrownException(String tag, Object msg) {
        return this.publishMessageWithThrownException(topicRegistryVo.getPublishTopic(), tag, msg);
    }

    @Override
    public MessageResponse publishDelayMessageWithThrownException(String tag, Object msg, Long delayTime) {
        return this.publishDelayMessageWithThrownException(topicRegistryVo.getPublishTopic(), tag, msg, delayTime);
    }

    @Override
    public MessageResponse publishMessage(String topic, String tag, Object msg) {

        try {
            // Catching wrapper: publish failures are logged and reported as ERROR rather than
            // thrown.
            return this.publishMessageWithThrownException(topic, tag, msg);
        } catch (Exception e) {
            logger.error("发送订阅延迟MQ消息出现异常", e);
        }
        return MessageResponse.ERROR;
    }

    @Override
    public MessageResponse publishDelayMessage(String topic, String tag, Object msg, Long delayTime) {

        try {
            return publishDelayMessageWithThrownException(topic, tag, msg, delayTime);
        } catch (Exception e) {
            logger.error("发送订阅延迟MQ消息出现异常", e);
        }
        return MessageResponse.ERROR;
    }

    @Override
    public MessageResponse publishMessageWithThrownException(String topic, String tag, Object msg) {
        // Publishing applies the same topic-then-tag renaming as point-to-point sending.
        topic = parseTopicWithProfile(topic);
        tag = parseTag(tag, topic);

        logger.info("开始发送订阅MQ消息， topic:{}, tag：{}", topic, tag);
        // Publishing goes through the producer's sendMessage, while the point-to-point overloads
        // call sendSingleMessage.
        return commonsProducer.sendMessage(topic, tag, msg);
    }

    @Override
    public MessageResponse publishDelayMessageWithThrownException(String topic, String tag, Object msg, Long delayTime) {

        topic = parseTopicWithProfile(topic);
        tag = parseTag(tag, topic);

        logger.info("开始发送订阅MQ消息，topic:{}, tag：{}， delayTime:{}", topic, tag, delayTime);
        return commonsProducer.sendMessage(topic, tag, msg, delayTime.longValue());
    }

    @Override
    @Async
    public MessageResponse publishMessageAsync(String tag, Object msg) {
        // Delegates to the catching variant, so the caller of the body sees ERROR on failure, not
        // an exception.
        return publishMessage(tag, msg);
    }

    @Override
    @Async
    public MessageResponse publishDelayMessageAsync(String tag, Object msg, Long delayTime) {
        return publishDelayMessage(tag, msg, delayTime);
    }

    @Override
    @Async
    public MessageResponse publishMessageAsync(String topic, String tag, Object msg) {
        return publishMessage(topic, tag, msg);
    }

    @Override
    @Async
    public MessageResponse publishDelayMessageAsync(String topic, String tag, Object msg, Long delayTime) {
        return publishDelayMessage(topic, tag, msg, delayTime);
    }

    @Override
    @Async
    public MessageResponse publishMessageAsyncWithThrownException(String tag, Object msg) {
        // Delegates to the throwing variant; exceptions are not converted to ERROR in this body.
        return this.publishMessageWithThrownException(tag, msg);
    }

    @Override
    @Async
    public MessageResponse publishDelayMessageAsyncWithThrownException(String tag, Object msg, Long delayTime) {
        return this.publishDelayMessageWithThrownException(tag, msg, delayTime);
    }

    @Override
    @Async
    public MessageResponse publishMessageAsyncWithThrownException(String topic, String tag, Object msg) {
        return this.publishMessageWithThrownException(topic, tag, msg);
    }

    @Override
    @Async
    public MessageResponse publishDelayMessageAsyncWithThrownException(String topic, String tag, Object msg, Long delayTime) {
        return this.publishDelayMessageWithThrownException(topic, tag, msg, delayTime);
    }

    @Override
    @Deprecated
    public void receiveSingleMessage(Map<String, IMessageProcessor> processorMap) {

    }

    /**
     * 监听点对点MQ消息
     * @param topic  Topic
     * @param consumer 消费者Id
     * @param processorMap
     */
    @Override
    @Deprecated
    public void receiveSingleMessage(String topic, String consumer, Map<String, IMessageProcessor> processorMap) {

    }

    /**
     * Registers point-to-point processors, keyed by topic and then tag, under one consumer name.
     * It is called only from the RABBIT branch of start, so parseTagMap profiles every tag here.
     */
    private void receiveSingleMessage(String consumer, Map<String, Map<String, IMessageProcessor>> processorMap) {
        // parseTopicMap returns a new outer map, so the caller's map is not changed. Two raw
        // topics that profile to the same name leave only one entry.
        processorMap = parseTopicMap(processorMap);
        // This copy is only a fallback name: start calls this method with a non-empty map, so the
        // loop always overwrites it.
        String tmpConsumer = new String(consumer);
        for (String topic :
                processorMap.keySet()) {
            // The consumer name is recomputed for each topic, so the value passed on comes from
            // whichever topic the HashMap yields last. With profile "dev", consumer "cg" becomes
            // "CG_DEV" unless that profiled topic is in the ignore set.
            tmpConsumer = parseConsumerWithProfile(consumer, topic);
            // Replacing the value of an existing key while iterating keySet is not a structural
            // change, so this loop does not raise ConcurrentModificationException.
            processorMap.put(topic, parseTagMap(processorMap.get(topic), topic));
        }
        logger.info("监听 consumer:{} processor:{}", tmpConsumer, JSON.toJSONString(processorMap));
        // The whole topic-to-tag map is handed over in one call.
        commonsConsumer.receiveMessage(tmpConsumer, processorMap);
    }

    /**
     * 订阅发布消息
     */
    @Override
    @Deprecated
    public void subscribeMessage(Map<String, IMessageProcessor> processorMap) {

    }

    /**
     * 订阅发布消息
     * @param topic  Topic
     * @param consumer 消费者Id
     * @param processorMap
     */
    @Override
    @Deprecated
    public void subscribeMessage(String topic, String consumer, Map<String, IMessageProcessor> processorMap) {

    }

    /**
     * Same renaming as receiveSingleMessage, but registration goes through subscribe. It is called
     * only from the ALIYUN/ROCKET branch of start, where parseTagMap returns each tag map
     * unchanged, so only topics and the consumer name are profiled.
     */
    private void subscribeMessage(String consumer, Map<String, Map<String, IMessageProcessor>> processorMap) {
        processorMap = parseTopicMap(processorMap);
        String tmpConsumer = new String(consumer);
        for (String topic:processorMap.keySet()){
            tmpConsumer = parseConsumerWithProfile(consumer, topic);
            processorMap.put(topic,parseTagMap(processorMap.get(topic),topic));
        }
        logger.info("监听 consumer:{} processor:{}", tmpConsumer, JSON.toJSONString(processorMap));
        commonsConsumer.subscribe(tmpConsumer, processorMap);
    }

    /**
     * Tags are profiled only for the RABBIT type; other broker types receive the tag as given.
     */
    private String parseTag(String tag, String topic) {
        if (MessageType.RABBIT.getName().equalsIgnoreCase(messageRegistryVo.getType())) {
            tag = parseTagWithProfile(tag, topic);
        }
        return tag;
    }

    /**
     * For RABBIT it builds a new map with profiled keys and leaves the input untouched; otherwise
     * it returns the same map instance. Tags that profile to the same name collapse into one
     * entry.
     */
    private Map<String, IMessageProcessor> parseTagMap(Map<String, IMessageProcessor> tagMap, String topic) {
        if (MessageType.RABBIT.getName().equalsIgnoreCase(messageRegistryVo.getType())) {
            Map<String, IMessageProcessor> map = new HashMap<>();
            for (String tag :
                    tagMap.keySet()) {
                map.put(parseTag(tag, topic), tagMap.get(tag));
            }
            tagMap = map;
        }
        return tagMap;
    }

    /**
     * Only the keys are renamed; each inner tag map is the same instance as in the input, not a
     * copy.
     */
    private Map<String, Map<String, IMessageProcessor>> parseTopicMap(Map<String, Map<String, IMessageProcessor>> topicMap) {
        Map<String, Map<String, IMessageProcessor>> map = new HashMap<>();
        for (String topic :
                topicMap.keySet()) {
            map.put(parseTopicWithProfile(topic), topicMap.get(topic));
        }
        return map;
    }

    @Override
    @Deprecated
    public void subscribeMessage() {
    }

    /**
     * 订阅发布消息
     *
     * @param topic    Topic
     * @param consumer 消费者Id
     */
    @Override
    @Deprecated
    public void subscribeMessage(String topic, String consumer) {

    }

    @Override
    public void start(String consumer) {
        // The broker type decides the wiring. RABBIT registers point-to-point and publish
        // processors separately, ALIYUN and ROCKET register everything in one subscribe call, and
        // any other type only logs.
        if (MessageType.RABBIT.getName().equalsIgnoreCase(messageRegistryVo.getType())) {

            //接收 点到点消息
            Map<String, Map<String, IMessageProcessor>> singleProcessors = CommonsMqHelper.getSingleProcessors(consumer);
            // A null or empty map skips registration, so the private helper is only ever called
            // with at least one topic.
            if (null != singleProcessors && singleProcessors.size() > 0) {
                this.receiveSingleMessage(consumer, singleProcessors);
            }

            //监听订阅消息
            Map<String, Map<String, IMessageProcessor>> publishProcessors = CommonsMqHelper.getPublishProcessors(consumer);
            if (null != publishProcessors && publishProcessors.size() > 0) {
                // Each publish processor is subscribed on its own with the profiled topic and tag,
                // while the consumer id is passed as given without profiling.
                publishProcessors.forEach((topic, processorsMap) -> {
                    String finalTopic = parseTopicWithProfile(topic);
                    processorsMap.forEach((tag, processor) -> {
                        // parseTag receives the raw topic here, so the tag's ignore-set lookup
                        // uses the unprofiled topic name.
                        String finalTag = parseTag(tag, topic);
                        commonsConsumer.subscribe(finalTopic, consumer, finalTag, processor);
                    });
                });
            }
        }else if (MessageType.ALIYUN.getName().equalsIgnoreCase(messageRegistryVo.getType()) ||
                MessageType.ROCKET.getName().equalsIgnoreCase(messageRegistryVo.getType())){

            // All processors for the consumer, keyed by topic and then tag, go through the private
            // subscribeMessage in a single registration.
            Map<String, Map<String, IMessageProcessor>> processors = CommonsMqHelper.getAllProcessors(consumer);
            if(null != processors && processors.size() > 0) {
                this.subscribeMessage(consumer, processors);
            }else{
                logger.info("不需要监听消息");
            }
        }else{
            logger.info("消息类型暂不支持, 请联系中台同学支持");
        }
    }

    @Override
    public String parseTopicWithProfile(String topic) {
        // The topic serves as its own ignore-set key, so an exempt topic keeps its exact name.
        return parseStringWithProfile(topic, topic);
    }

    @Override
    public String parseTagWithProfile(String tag, String topic) {
        // The second argument only selects the ignore-set entry; the first is the string that gets
        // renamed.
        return parseStringWithProfile(tag, topic);
    }

    @Override
    public String parseConsumerWithProfile(String consumer, String topic) {
        return parseStringWithProfile(consumer, topic);
    }

    /**
     * Exempt topics return str untouched, not even uppercased. Otherwise the profile is appended
     * before the dash replacement and uppercasing, so both parts are normalised: str "pay-notify"
     * with profile "pre-release" gives "PAY_NOTIFY_PRE_RELEASE".
     */
    protected String parseStringWithProfile(String str, String topic) {
        Set<String> topics = topicRegistryVo.getIgnoreGlobalProfileTopics();
        // A null or empty ignore set exempts nothing, so every string is renamed.
        if (!CollectionUtils.isEmpty(topics) && topics.contains(topic)) {
            return str;
        } else {
            return (str + "_" + profile).replace("-","_").toUpperCase();
        }
    }
}
