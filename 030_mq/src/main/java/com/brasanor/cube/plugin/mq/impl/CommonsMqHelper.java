/*
 * Keeps a static registry of message processors, nested by consumer, topic, kind ("single" or
 * "publish") and tag, and normalises consumer group names. The add methods resolve the consumer
 * through parseConsumer, then file the processor into processMap. Defaults come from the Spring
 * environment and from the MessageProperties and TopicRegistryVo beans, all read through
 * SpringBeanUtil, so these calls need the application context to be set. The get methods read back
 * one consumer's entries as a topic to tag to processor map.
 */
package com.brasanor.cube.plugin.mq.impl;

import com.brasanor.cube.plugin.mq.MessageProperties;
import com.brasanor.cube.plugin.mq.TopicRegistryVo;
import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.constant.MessageType;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;
import com.brasanor.util.SpringBeanUtil;

import java.util.HashMap;
import java.util.Map;

import org.springframework.util.StringUtils;

/**
 * mq 操作类
 * 
 */
public class CommonsMqHelper {

	private static MessageRegistryVo getMessageRegistryVo(){
		return SpringBeanUtil.getApplicationContext().getBean(MessageProperties.class);
	}

	private static TopicRegistryVo getTopicRegistryVo(){
		return SpringBeanUtil.getApplicationContext().getBean(TopicRegistryVo.class);
	}


	private static String getEnvModule(){
		return SpringBeanUtil.getApplicationContext().getEnvironment().getProperty("spring.application.name");
	}

	private static String getDefaultConsumer(){
		return SpringBeanUtil.getApplicationContext().getEnvironment().getProperty("cube.starter.mq.default.consumer");
	}

	private static String getConsumerPrefix(){
		return SpringBeanUtil.getApplicationContext().getEnvironment().getProperty("cube.starter.mq.alimq.auto-add-prefix");
	}

	/**
	 * Consumer and topic keys are upper-cased with '-' replaced by '_'; kind and tag keys are
	 * stored as given. An empty consumer or topic is stored under a null key.
	 */
	public final static Map<String, Map<String, Map<String, Map<String, IMessageProcessor>>>> processMap = new HashMap<>();

	/**
	 * Creates any missing level of the map. Registering the same tag again under the same
	 * consumer, topic and kind replaces the earlier processor.
	 */
	public static void addProcessor(String topic, String consumer, String tag, String msgType,
			IMessageProcessor bean) {
		topic = parseStrtoUppercase(topic);
		consumer = parseStrtoUppercase(consumer);
		if (processMap.get(consumer) == null) {
			Map<String, Map<String, Map<String, IMessageProcessor>>> map = new HashMap<>();
			processMap.put(consumer, map);
		}
		Map<String, Map<String, Map<String, IMessageProcessor>>> map = processMap.get(consumer);
		if (map.get(topic) == null) {
			Map<String, Map<String, IMessageProcessor>> tmp = new HashMap<>();
			processMap.get(consumer).put(topic, tmp);
		}
		Map<String, Map<String, IMessageProcessor>> tMap = processMap.get(consumer).get(topic);
		if (tMap.get(msgType) == null) {
			Map<String, IMessageProcessor> tmp = new HashMap<>();
			processMap.get(consumer).get(topic).put(msgType, tmp);
		}
		processMap.get(consumer).get(topic).get(msgType).put(tag, bean);

	}

	public static void addSingleProcessor(String topic, String consumer, String tag, IMessageProcessor processor) {
		// Example: consumer is null, the application name is "pay-svc" and the type is not ALIYUN,
		// so the result is "pay-svc" and addProcessor stores it as "PAY_SVC". With type ALIYUN and
		// no prefix, the result is "GID_PAY_SVC".
		consumer = parseConsumer(getMessageRegistryVo(),consumer, getEnvModule());
		addProcessor(topic, consumer, tag, "single", processor);
	}

	public static void addSingleProcessor(String topic, String tag, IMessageProcessor processor) {
		// The consumer comes from cube.starter.mq.default.consumer. It may be null, in which case
		// parseConsumer falls back to the application name.
		addSingleProcessor(topic, getDefaultConsumer(), tag, processor);
	}

	public static void addSingleProcessor(String tag, IMessageProcessor processor) {
		// The topic is the registry's single topic.
		addSingleProcessor(getTopicRegistryVo().getSingleTopic(), getDefaultConsumer(), tag, processor);
	}

	public static void addPublishProcessor(String topic, String consumer, String tag, IMessageProcessor processor) {
		consumer = parseConsumer(getMessageRegistryVo(),consumer, getEnvModule());
		addProcessor(topic, consumer, tag, "publish", processor);
	}

	public static void addPublishProcessor(String topic, String tag, IMessageProcessor processor) {
		addPublishProcessor(topic, getDefaultConsumer(), tag, processor);
	}

	public static void addPublishProcessor(String tag, IMessageProcessor processor) {
		// The topic is the registry's publish topic.
		addPublishProcessor(getTopicRegistryVo().getPublishTopic(), getDefaultConsumer(), tag, processor);
	}

	/**
	 * The key is looked up as given, so callers must pass the already-normalised consumer name.
	 * The method returns null for an unknown consumer; otherwise it returns a map that leaves out
	 * topics with no "single" entry.
	 */
	public static Map<String, Map<String, IMessageProcessor>> getSingleProcessors(String defaultConsumer) {
		Map<String, Map<String, Map<String, IMessageProcessor>>> tmpMap = processMap.get(defaultConsumer);
		if (null == tmpMap) {
			return null;
		}
		Map<String, Map<String, IMessageProcessor>> target = null;
		for (String topic : tmpMap.keySet()) {
			if(null == target) {
				target = new HashMap<>();
			}
			if (tmpMap.get(topic).containsKey("single"))
				target.put(topic, tmpMap.get(topic).get("single"));
		}

		return target;
	}

	/**
	 * Mirrors getSingleProcessors, but for the "publish" kind.
	 */
	public static Map<String, Map<String, IMessageProcessor>> getPublishProcessors(String defaultConsumer) {
		Map<String, Map<String, Map<String, IMessageProcessor>>> tmpMap = processMap.get(defaultConsumer);
		if (null == tmpMap) {
			return null;
		}
		Map<String, Map<String, IMessageProcessor>> target = null;
		for (String topic : tmpMap.keySet()) {
			if(null == target) {
				target = new HashMap<>();
			}
			if (tmpMap.get(topic).containsKey("publish"))
				target.put(topic, tmpMap.get(topic).get("publish"));
		}

		return target;
	}

	/**
	 * Every topic of the consumer gets an entry. "single" is merged after "publish", so when both
	 * kinds share a tag, the single processor wins.
	 */
	public static Map<String, Map<String, IMessageProcessor>> getAllProcessors(String defaultConsumer) {
		Map<String, Map<String, Map<String, IMessageProcessor>>> tmpMap = processMap.get(defaultConsumer);
		if (null == tmpMap) {
			return null;
		}
		Map<String, Map<String, IMessageProcessor>> target = null;
		for (String topic : tmpMap.keySet()) {
			if(null == target) {
				target = new HashMap<>();
			}
			Map<String, IMessageProcessor> tmp = new HashMap<>();
			if (tmpMap.get(topic).containsKey("publish"))
				tmp.putAll(tmpMap.get(topic).get("publish"));
			if (tmpMap.get(topic).containsKey("single"))
				tmp.putAll(tmpMap.get(topic).get("single"));
			target.put(topic, tmp);
		}

		return target;
	}

	/**
	 * Example: "order-svc" becomes "ORDER_SVC", while null or "" becomes null.
	 */
	private static String parseStrtoUppercase(String str) {
		if (StringUtils.isEmpty(str)) {
			return null;
		}
		return str.replace("-", "_").toUpperCase();
	}

	/**
	 *
	 * @param messageRegistryVo 消息注册中心
	 * @param consumer 接收人
	 * @param defaultValue 默认值，当consumer为空是启用
	 * @return
	 */
	public static String parseConsumer(MessageRegistryVo messageRegistryVo,String consumer, String defaultValue) {
		String consumerGroupId;
		// The type comparison ignores case. A null type fails the check and takes the plain
		// branch.
		if(MessageType.ALIYUN.getName().equalsIgnoreCase(messageRegistryVo.getType())) { //阿里云消息队列生产的catid特殊
			//这里必需处理因为会涉及一些公共配置项
			consumerGroupId  = (StringUtils.isEmpty(consumer)) ? defaultValue:consumer;
			consumerGroupId = parseStrtoUppercase(consumerGroupId);
			// Names already starting with CID_ or GID_ are kept, including lower-case input such
			// as "gid_x", which becomes "GID_X". When cube.starter.mq.alimq.auto-add-prefix is
			// "ABC", "ORDER_APP" becomes "ABC_ORDER_APP". An empty name stays null.
			if(!StringUtils.isEmpty(consumerGroupId) && !consumerGroupId.startsWith("CID_") && !consumerGroupId.startsWith("GID_")) { //默认加上GID_或配置的前缀
				String prefix = getConsumerPrefix();
				if(StringUtils.isEmpty(prefix)){
					consumerGroupId = "GID_"+consumerGroupId;
				}else{
					consumerGroupId = prefix +"_"+ consumerGroupId;
				}
			}
		}else {
			// No normalisation happens on this branch, so an empty consumer returns defaultValue
			// unchanged, which may itself be empty or null.
			consumerGroupId  = (StringUtils.isEmpty(consumer)) ? defaultValue:consumer;
		}

		return consumerGroupId;
	}
}
