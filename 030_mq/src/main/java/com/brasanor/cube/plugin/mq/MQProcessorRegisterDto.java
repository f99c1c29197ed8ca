/*
 * Carries one listener registration: the topic, consumer, tag and message type under which its
 * processor bean should receive messages, through plain getters and setters.
 */
package com.brasanor.cube.plugin.mq;

import com.brasanor.huieryun.mq.api.IMessageProcessor;

/**
 * 一个消息监听的注册信息
 */
public class MQProcessorRegisterDto {

	private String topic;

	private String consumer;

	private String tag;

	/**
	 * single：点对点；publish：发布订阅
	 */
	private String msgType;

	/**
	 * The processor invoked for messages that match this registration; nothing here checks it for
	 * null.
	 */
	private IMessageProcessor bean;

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getConsumer() {
		return consumer;
	}

	public void setConsumer(String consumer) {
		this.consumer = consumer;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public IMessageProcessor getBean() {
		return bean;
	}

	public void setBean(IMessageProcessor bean) {
		this.bean = bean;
	}
}
