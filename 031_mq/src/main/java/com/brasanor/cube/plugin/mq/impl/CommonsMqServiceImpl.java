/*
 * Routes outgoing messages to a message-queue producer and registers incoming-message processors
 * with a consumer, renaming topics, tags and consumer names per deployment profile along the way.
 * Each send family has a throwing core, a catching wrapper that logs and returns
 * MessageResponse.ERROR, overloads that fill in the configured single or publish topic, and @Async
 * variants that delegate to those. The throwing core renames the topic, then the tag against the
 * renamed topic, and only then calls the producer. Renaming goes through parseStringWithProfile,
 * which appends the profile unless the topic is in the ignore set, and tags are renamed only for
 * the RABBIT type. start(consumer) picks a registration route by the configured message type.
 */
package com.brasanor.cube.plugin.mq.impl;

import com.alibaba.fastjson.JSON;
import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.cube.plugin.mq.TopicRegistryVo;
import com.brasanor.huieryun.mq.api.IConsumer;
import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.api.IProducer;
import com.brasanor.huieryun.mq.api.SendCallback;
import com.brasanor.huieryun.mq.constant.MessageType;
import com.brasanor.huieryun.mq.vo.MQMessageVo;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;
import com.brasanor.huieryun.mq.vo.MessageResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;
import org.springframework.util.CollectionUtils;

public class CommonsMqServiceImpl implements ICommonsMqService {

  private static Logger logger = LoggerFactory.getLogger(CommonsMqServiceImpl.class);

  /**
   * Every send path ends here: point-to-point paths call its sendSingleMessage, while publish and
   * MQMessageVo paths call sendMessage or sendAsyncMessage.
   */
  private IProducer commonsProducer;

  /**
   * Used only for registering processors from start and its private helpers, never for sending.
   */
  private IConsumer commonsConsumer;
  /**
   * Its type string decides whether tags get the profile suffix (RABBIT only) and which
   * registration route start takes.
   */
  private MessageRegistryVo messageRegistryVo;
  /**
   * Suffix appended by parseStringWithProfile; with profile 'dev', 'orders' becomes 'ORDERS_DEV'.
   */
  private String profile;
  /**
   * Supplies the default single and publish topics for overloads without a topic, and the set of
   * topics exempt from the profile suffix.
   */
  private TopicRegistryVo topicRegistryVo;

  public CommonsMqServiceImpl(IProducer commonsProducer, IConsumer commonsConsumer,
      MessageRegistryVo registryVo, String profile,
      TopicRegistryVo topicRegistryVo) {
    this.commonsProducer = commonsProducer;
    this.commonsConsumer = commonsConsumer;
    this.messageRegistryVo = registryVo;
    this.profile = profile;
    this.topicRegistryVo = topicRegistryVo;
  }

  /**
   * 发送点对点延迟消息
   *
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  public MessageResponse sendDelaySingleMessage(String tag, Object msg, Long delayTime) {
    try {
      // Any exception thrown while renaming or sending is logged and mapped to
      // MessageResponse.ERROR, so callers must inspect the response instead of catching.
      return sendDelaySingleMessageWithThrownException(tag, msg, delayTime);
    } catch (Exception e) {
      logger.error("发送点对点延迟MQ消息出现异常", e);
    }
    return MessageResponse.ERROR;
  }

  /**
   * 发送点对点消息
   *
   * @param tag tag
   * @param msg 消息
   */
  @Override
  public MessageResponse sendSingleMessage(String tag, Object msg) {
    try {
      return sendSingleMessageWithThrownException(tag, msg);
    } catch (Exception e) {
      logger.error("发送MQ消息出现异常", e);
    }
    return MessageResponse.ERROR;
  }

  /**
   * 发送延迟点对点消息
   *
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  public MessageResponse sendDelaySingleMessageWithThrownException(String tag, Object msg,
      Long delayTime) {
    // The registry's single topic is renamed later by the four-argument overload, so the registry
    // should hold names without the profile suffix or they get it twice.
    return sendDelaySingleMessageWithThrownException(topicRegistryVo.getSingleTopic(), tag, msg,
        delayTime);
  }

  /**
   * 发送点对点消息
   *
   * @param tag tag
   * @param msg 消息
   */
  @Override
  public MessageResponse sendSingleMessageWithThrownException(String tag, Object msg) {
    return sendSingleMessageWithThrownException(topicRegistryVo.getSingleTopic(), tag, msg);
  }


  /**
   * 异步发送点对点消息
   *
   * @param tag tag
   * @param msg 消息
   */
  @Override
  @Async
  public MessageResponse sendSingleMessageAsync(String tag, Object msg) {
    // Spring's @Async works through the bean proxy, so it takes effect only when these methods are
    // called on the proxy; calls made from inside this class run on the caller's thread.
    return sendSingleMessage(tag, msg);
  }

  /**
   * 异步发送延迟点对点消息
   *
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  @Async
  public MessageResponse sendDelaySingleMessageAsync(String tag, Object msg, Long delayTime) {
    return sendDelaySingleMessage(tag, msg, delayTime);
  }

  /**
   * 异步发送点对点消息
   *
   * @param tag tag
   * @param msg 消息
   */
  @Override
  @Async
  public MessageResponse sendSingleMessageAsyncWithThrownException(String tag, Object msg) {
    // Unlike sendSingleMessageAsync, exceptions propagate out of this method instead of being
    // mapped to ERROR.
    return sendSingleMessageWithThrownException(tag, msg);
  }

  /**
   * 异步发送点对点延迟消息
   *
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  @Async
  public MessageResponse sendDelaySingleMessageAsyncWithThrownException(String tag, Object msg,
      Long delayTime) {
    return sendDelaySingleMessageWithThrownException(tag, msg, delayTime);
  }

  /**
   * 发送点对点延迟消息
   *
   * @param topic     topic
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  public MessageResponse sendDelaySingleMessage(String topic, String tag, Object msg,
      Long delayTime) {
    try {
      return sendDelaySingleMessageWithThrownException(topic, tag, msg, delayTime);
    } catch (Exception e) {
      logger.error("发送点对点延迟MQ消息出现异常", e);
    }
    return MessageResponse.ERROR;
  }

  /**
   * 发送点对点消息
   *
   * @param topic topic
   * @param tag   tag
   * @param msg   消息
   */
  @Override
  public MessageResponse sendSingleMessage(String topic, String tag, Object msg) {
    try {
      return sendSingleMessageWithThrownException(topic, tag, msg);
    } catch (Exception e) {
      logger.error("发送MQ消息出现异常", e);
    }
    return MessageResponse.ERROR;
  }

  /**
   * 发送延迟点对点消息
   *
   * @param topic     topic
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  public MessageResponse sendDelaySingleMessageWithThrownException(String topic, String tag,
      Object msg, Long delayTime) {
    // The topic must be renamed before the tag because parseTag checks the renamed topic against
    // the ignore set; an ignored topic keeps its name and so still matches there.
    topic = parseTopicWithProfile(topic);

    tag = parseTag(tag, topic);
    logger.info("开始发送点对点MQ消息，topic:{}, tag：{}， delayTime：{}",
        topic, tag, delayTime);
    // delayTime is passed through to the producer exactly as given.
    return commonsProducer.sendSingleMessage(topic, tag, msg, delayTime);
  }

  /**
   * 发送点对点消息
   *
   * @param topic topic
   * @param tag   tag
   * @param msg   消息
   */
  @Override
  public MessageResponse sendSingleMessageWithThrownException(String topic, String tag, Object msg) {

    topic = parseTopicWithProfile(topic);

    tag = parseTag(tag, topic);
    logger.info(
        "开始发送点对点MQ消息，topic :{}, tag：{}", topic, tag);
    // With profile 'dev' and type RABBIT, topic 'order-topic' and tag 'paid' go out as
    // 'ORDER_TOPIC_DEV' and 'PAID_DEV'; for other types the tag stays 'paid'.
    return commonsProducer.sendSingleMessage(topic, tag, msg);
  }


  /**
   * 异步发送点对点消息
   *
   * @param topic topic
   * @param tag   tag
   * @param msg   消息
   */
  @Override
  @Async
  public MessageResponse sendSingleMessageAsync(String topic, String tag, Object msg) {
    return sendSingleMessage(topic, tag, msg);
  }

  /**
   * 异步发送延迟点对点消息
   *
   * @param topic     topic
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  @Async
  public MessageResponse sendDelaySingleMessageAsync(String topic, String tag, Object msg,
      Long delayTime) {
    return sendDelaySingleMessage(topic, tag, msg, delayTime);
  }

  /**
   * 异步发送点对点消息
   *
   * @param topic topic
   * @param tag   tag
   * @param msg   消息
   */
  @Override
  @Async
  public MessageResponse sendSingleMessageAsyncWithThrownException(String topic, String tag,
      Object msg) {
    return sendSingleMessageWithThrownException(topic, tag, msg);
  }

  /**
   * 异步发送延迟点对点消息
   *
   * @param topic     topic
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  @Async
  public MessageResponse sendDelaySingleMessageAsyncWithThrownException(String topic, String tag,
      Object msg, Long delayTime) {
    return sendDelaySingleMessageWithThrownException(topic, tag, msg, delayTime);
  }

  /**
   * 发表订阅消息
   *
   * @param tag tag
   * @param msg 消息
   */
  @Override
  public MessageResponse publishMessage(String tag, Object msg) {
    // Publish overloads without a topic use the registry's publish topic rather than the single
    // topic.
    return publishMessage(topicRegistryVo.getPublishTopic(), tag, msg);
  }

  /**
   * 发表订阅延迟消息
   *
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  public MessageResponse publishDelayMessage(String tag, Object msg, Long delayTime) {
    return publishDelayMessage(topicRegistryVo.getPublishTopic(), tag, msg, delayTime);
  }

  /**
   * 发表订阅消息
   *
   * @param tag tag
   * @param msg 消息
   */
  @Override
  public MessageResponse publishMessageWithThrownException(String tag, Object msg) {
    return publishMessageWithThrownException(topicRegistryVo.getPublishTopic(), tag, msg);
  }

  /**
   * 发表订阅延迟消息
   *
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  public MessageResponse publishDelayMessageWithThrownException(String tag, Object msg,
      Long delayTime) {
    return publishDelayMessageWithThrownException(topicRegistryVo.getPublishTopic(), tag, msg,
        delayTime);
  }

  /**
   * 发表订阅消息
   *
   * @param topic topic
   * @param tag   tag
   * @param msg   消息
   */
  @Override
  public MessageResponse publishMessage(String topic, String tag, Object msg) {
    // Catches and logs exceptions and returns MessageResponse.ERROR.
    try {
      return publishMessageWithThrownException(topic, tag, msg);
    } catch (Exception e) {
      logger.error("发送订阅延迟MQ消息出现异常", e);
    }
    return MessageResponse.ERROR;
  }

  /**
   * 发表订阅延迟消息
   *
   * @param topic     topic
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  public MessageResponse publishDelayMessage(String topic, String tag, Object msg,
      Long delayTime) {
    try {
      return publishDelayMessageWithThrownException(topic, tag, msg, delayTime);
    } catch (Exception e) {
      logger.error("发送订阅延迟MQ消息出现异常", e);
    }
    return MessageResponse.ERROR;
  }

  /**
   * 发表订阅消息
   *
   * @param topic topic
   * @param tag   tag
   * @param msg   消息
   */
  @Override
  public MessageResponse publishMessageWithThrownException(String topic, String tag, Object msg) {
    // The renaming matches the point-to-point path, but the message goes to the producer's
    // sendMessage rather than sendSingleMessage.
    topic = parseTopicWithProfile(topic);

    tag = parseTag(tag, topic);
    logger.info("开始发送订阅MQ消息， " + "topic:{}, tag：{}", topic, tag);
    return commonsProducer.sendMessage(topic, tag, msg);
  }

  /**
   * 发表订阅延迟消息
   *
   * @param topic     topic
   * @param tag       tag
   * @param msg       消息
   * @param delayTime 延迟时间
   */
  @Override
  public MessageResponse publishDelayMessageWithThrownException(String topic, String tag,
      Object msg, Long delayTime) {
    topic = parseTopicWithProfile(topic);

    tag = parseTag(tag, topic);
    logger.info("开始发送订阅MQ消息，topic:{}, tag：{}， delayTime:{}", topic, tag, delayTime);
    return commonsProducer.sendMessage(topic, tag, msg, delayTime);
  }

  /**
   * 对外暴露的异步发送订阅消息方法
   */
  @Override
  @Async
  public MessageResponse publishMessageAsync(String tag, Object msg) {
    return publishMessage(tag, msg);
  }

  /**
   * 对外暴露的异步发送订阅延迟消息方法
   */
  @Override
  @Async
  public MessageResponse publishDelayMessageAsync(String tag, Object msg, Long delayTime) {
    return publishDelayMessage(tag, msg, delayTime);
  }


  /**
   * 对外暴露的异步发送订阅消息方法
   */
  @Override
  @Async
  public MessageResponse publishMessageAsync(String topic, String tag, Object msg) {
    return publishMessage(topic, tag, msg);
  }

  /**
   * 对外暴露的异步发送订阅延迟消息方法
   */
  @Override
  @Async
  public MessageResponse publishDelayMessageAsync(String topic, String tag, Object msg,
      Long delayTime) {
    return publishDelayMessage(topic, tag, msg, delayTime);
  }

  /**
   * 对外暴露的异步发送订阅消息方法
   */
  @Override
  @Async
  public MessageResponse publishMessageAsyncWithThrownException(String tag, Object msg) {
    return publishMessageWithThrownException(tag, msg);
  }

  /**
   * 对外暴露的异步发送订阅延迟消息方法
   */
  @Override
  @Async
  public MessageResponse publishDelayMessageAsyncWithThrownException(String tag, Object msg,
      Long delayTime) {
    return publishDelayMessageWithThrownException(tag, msg, delayTime);
  }

  /**
   * 对外暴露的异步发送订阅消息方法
   */
  @Override
  @Async
  public MessageResponse publishMessageAsyncWithThrownException(String topic, String tag,
      Object msg) {
    return publishMessageWithThrownException(topic, tag, msg);
  }

  /**
   * 对外暴露的异步发送订阅延迟消息方法
   */
  @Override
  @Async
  public MessageResponse publishDelayMessageAsyncWithThrownException(String topic, String tag,
      Object msg, Long delayTime) {
    return publishDelayMessageWithThrownException(topic, tag, msg, delayTime);
  }

  /**
   * 发送消息（延迟）
   */
  @Override
  public MessageResponse sendMessage(MQMessageVo messageVo) {
    // Mutates the passed vo in place, topic first and then tag against the new topic; sending the
    // same vo again adds the suffix a second time, so 'ORDERS_DEV' becomes 'ORDERS_DEV_DEV' unless
    // the topic is ignored.
    messageVo.setTopic(parseTopicWithProfile(messageVo.getTopic()));
    messageVo.setTag(parseTag(messageVo.getTag(), messageVo.getTopic()));
    logger.info("开始发送MQ消息，topic:{}, tag：{}， delayTime:{}", messageVo.getTopic(),
        messageVo.getTag(), messageVo.getDelayTime());
    return commonsProducer.sendMessage(messageVo);
  }

  /**
   * 异步发送消息（延迟）
   */
  @Override
  public MessageResponse sendAsyncMessage(MQMessageVo messageVo, SendCallback callback) {
    // Applies the same in-place renaming as sendMessage; the callback goes to the producer
    // unchanged, and this method carries no @Async.
    messageVo.setTopic(parseTopicWithProfile(messageVo.getTopic()));
    messageVo.setTag(parseTag(messageVo.getTag(), messageVo.getTopic()));
    logger.info("开始异步发送MQ消息，topic:{}, tag：{}， delayTime:{}", messageVo.getTopic(),
        messageVo.getTag(), messageVo.getDelayTime());
    return commonsProducer.sendAsyncMessage(messageVo, callback);
  }

  /**
   * Deprecated and empty; processors are registered through start instead.
   */
  @Override
  @Deprecated
  public void receiveSingleMessage(Map<String, IMessageProcessor> processorMap) {
  }

  @Override
  @Deprecated
  public void receiveSingleMessage(String topic, String consumer,
      Map<String, IMessageProcessor> processorMap) {
  }

  /**
   * Renames topic keys, then tag keys per topic, and passes everything to the consumer in one
   * call. The consumer name is derived per topic and overwritten each time, so the value from
   * whichever topic the HashMap yields last is used; with no topics it stays the raw name.
   */
  private void receiveSingleMessage(String consumer,
      Map<String, Map<String, IMessageProcessor>> processorMap) {

    // parseTopicMap builds a fresh HashMap, so the caller's outer map is left untouched, though
    // the inner maps are shared until replaced below.
    processorMap = parseTopicMap(processorMap);
    String tmpConsumer = consumer;
    for (String topic : processorMap.keySet()) {
      tmpConsumer = parseConsumerWithProfile(consumer, topic);
      // Replacing the value of an existing key is not a structural change, so this put does not
      // disturb the keySet iteration.
      processorMap.put(topic, parseTagMap(processorMap.get(topic), topic));
    }
    logger.info("点对点监听 consumer:{} processor:{}", tmpConsumer, JSON.toJSONString(processorMap));
    commonsConsumer.receiveMessage(tmpConsumer, processorMap);
  }


  @Override
  @Deprecated
  public void subscribeMessage(Map<String, IMessageProcessor> processorMap) {
  }

  @Override
  @Deprecated
  public void subscribeMessage(String topic, String consumer,
      Map<String, IMessageProcessor> processorMap) {
  }

  /**
   * Renames the map the same way as receiveSingleMessage but hands it to the consumer's subscribe;
   * start uses this route for ALIYUN and ROCKET.
   */
  private void subscribeMessage(String consumer,
      Map<String, Map<String, IMessageProcessor>> processorMap) {

    processorMap = parseTopicMap(processorMap);
    String tmpConsumer = consumer;
    for (String topic : processorMap.keySet()) {
      tmpConsumer = parseConsumerWithProfile(consumer, topic);
      processorMap.put(topic, parseTagMap(processorMap.get(topic), topic));
    }
    logger.info("订阅监听 consumer:{} processor:{}", tmpConsumer, JSON.toJSONString(processorMap));
    commonsConsumer.subscribe(tmpConsumer, processorMap);
  }

  private String parseTag(String tag, String topic) {
    // The type is matched case-insensitively; for types other than RABBIT the tag is returned as
    // given.
    if (MessageType.RABBIT.getName().equalsIgnoreCase(messageRegistryVo.getType())) {
      tag = parseTagWithProfile(tag, topic);
    }
    return tag;
  }

  /**
   * For RABBIT it builds a new map with renamed tag keys, so 'a-b' and 'a_b' both become 'A_B_DEV'
   * with profile 'dev' and collapse into one entry. Other types get the input map back as is.
   */
  private Map<String, IMessageProcessor> parseTagMap(Map<String, IMessageProcessor> tagMap,
      String topic) {
    if (MessageType.RABBIT.getName().equalsIgnoreCase(messageRegistryVo.getType())) {
      Map<String, IMessageProcessor> map = new HashMap<>();
      for (String tag : tagMap.keySet()) {
        map.put(parseTag(tag, topic), tagMap.get(tag));
      }
      tagMap = map;
    }
    return tagMap;
  }


  /**
   * Only keys are renamed; two topics that rename to the same name leave a single entry holding
   * one of their inner maps.
   */
  private Map<String, Map<String, IMessageProcessor>> parseTopicMap(
      Map<String, Map<String, IMessageProcessor>> topicMap) {
    Map<String, Map<String, IMessageProcessor>> map = new HashMap<>();
    for (String topic : topicMap.keySet()) {
      map.put(parseTopicWithProfile(topic), topicMap.get(topic));
    }
    return map;
  }

  @Override
  @Deprecated
  public void subscribeMessage() {
  }

  @Override
  @Deprecated
  public void subscribeMessage(String topic, String consumer) {
  }

  @Override
  public void start(String consumer) {
    // valueOf needs an exact constant name, so the type is upper-cased first; a null type or one
    // naming no MessageType constant throws before anything is registered.
    MessageType messageType = MessageType.valueOf(messageRegistryVo.getType().toUpperCase());
    switch (messageType) {
      case RABBIT:
        // RABBIT registers point-to-point processors in one batch, then subscribes publish
        // processors one at a time, once per topic-and-tag pair.
        Map<String, Map<String, IMessageProcessor>> singleProcessors =
            CommonsMqHelper.getSingleProcessors(consumer);
        if (null != singleProcessors && singleProcessors.size() > 0) {
          receiveSingleMessage(consumer, singleProcessors);
        }

        Map<String, Map<String, IMessageProcessor>> publishProcessors =
            CommonsMqHelper.getPublishProcessors(consumer);
        if (null != publishProcessors && publishProcessors.size() > 0) {
          publishProcessors.forEach((topic, processorsMap) -> {
            String finalTopic = parseTopicWithProfile(topic);
            processorsMap.forEach((tag, processor) -> {
              // The tag is checked against the raw topic here while the subscription uses the
              // renamed topic, and the consumer name is passed without profile renaming.
              String finalTag = parseTag(tag, topic);
              commonsConsumer.subscribe(finalTopic, consumer, finalTag, processor);
            });

          });
        }
        break;
      case ALIYUN:
      case ROCKET:
        // ALIYUN and ROCKET take the helper's combined map through a single subscribeMessage call.
        Map<String, Map<String, IMessageProcessor>> processors =
            CommonsMqHelper.getAllProcessors(consumer);
        if (null != processors && processors.size() > 0) {
          subscribeMessage(consumer, processors);
        } else {
          logger.info("不需要监听消息");
        }
        break;
      default:
        logger.error("消息类型暂不支持, 请联系中台同学支持");
        break;
    }
  }

  @Override
  public String parseTopicWithProfile(String topic) {
    // The topic serves as both the value and the ignore-set key, so an ignored topic comes back
    // exactly as given.
    return parseStringWithProfile(topic, topic);
  }

  @Override
  public String parseTagWithProfile(String tag, String topic) {
    return parseStringWithProfile(tag, topic);
  }

  @Override
  public String parseConsumerWithProfile(String consumer, String topic) {
    return parseStringWithProfile(consumer, topic);
  }

  /**
   * With profile 'pre-prod', 'order-paid' becomes 'ORDER_PAID_PRE_PROD', since hyphen replacement
   * and upper-casing apply to the profile too. A null value gives a string starting with 'NULL_'
   * rather than an exception.
   */
  protected String parseStringWithProfile(String value, String topic) {
    // topics listed as ignoring the global profile keep their name unchanged
    Set<String> topics = topicRegistryVo.getIgnoreGlobalProfileTopics();
    return CollectionUtils.isEmpty(topics) || !topics.contains(topic) ? (value + "_"
        + profile).replace("-", "_").toUpperCase() : value;
  }

  @Override
  public MessageRegistryVo getMessageRegistryVo() {
    // Returns the registry instance this service reads its message type from.
    return this.messageRegistryVo;
  }
}
