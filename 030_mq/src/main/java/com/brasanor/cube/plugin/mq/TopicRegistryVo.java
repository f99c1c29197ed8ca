/*
 * Bound by Spring from properties under brasanor.cube.mq.topicregistryvo, so a property such as
 * single-topic overrides the default value of singleTopic.
 */
package com.brasanor.cube.plugin.mq;

import java.util.Set;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 默认主题配置：点对点主题、发布订阅主题，以及不加环境后缀的主题
 */
@ConfigurationProperties(prefix = "brasanor.cube.mq.topicregistryvo")
public class TopicRegistryVo {

	/**
	 * 点对点消息的默认主题
	 */
	private String singleTopic = "SINGLE_TOPIC";

	/**
	 * 发布订阅消息的默认主题
	 */
	private String publishTopic = "PUBLISH_TOPIC";

	/**
	 * 这些主题（及其tag、consumer）不加 _profile 后缀
	 */
	private Set<String> ignoreGlobalProfileTopics;

	public String getSingleTopic() {
		return singleTopic;
	}

	public void setSingleTopic(String singleTopic) {
		this.singleTopic = singleTopic;
	}

	public String getPublishTopic() {
		return publishTopic;
	}

	public void setPublishTopic(String publishTopic) {
		this.publishTopic = publishTopic;
	}

	/**
	 * Has no default value, so it stays null unless the property is given; a caller reading it
	 * must handle null.
	 */
	public Set<String> getIgnoreGlobalProfileTopics() {
		return ignoreGlobalProfileTopics;
	}

	public void setIgnoreGlobalProfileTopics(Set<String> ignoreGlobalProfileTopics) {
		this.ignoreGlobalProfileTopics = ignoreGlobalProfileTopics;
	}
}
