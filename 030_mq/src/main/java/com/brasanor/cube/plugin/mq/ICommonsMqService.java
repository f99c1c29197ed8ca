package com.brasanor.cube.plugin.mq;

import com.brasanor.huieryun.mq.api.IMessageProcessor;
import com.brasanor.huieryun.mq.api.SendCallback;
import com.brasanor.huieryun.mq.vo.MQMessageVo;
import com.brasanor.huieryun.mq.vo.MessageRegistryVo;
import com.brasanor.huieryun.mq.vo.MessageResponse;

import java.util.Map;

/**
 * mq 操作类
 * 
 */
public interface ICommonsMqService {

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param message 消息内容
	 */
	public MessageResponse sendDelaySingleMessage(String topic, Object message, Long delay);

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param message 消息内容
	 */
	public MessageResponse sendSingleMessage(String topic, Object message);

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param message 消息内容
	 */
	public MessageResponse sendDelaySingleMessageWithThrownException(String topic, Object message, Long delay);

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param message 消息内容
	 */
	public MessageResponse sendSingleMessageWithThrownException(String topic, Object message);

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param message 消息内容
	 */
	public MessageResponse sendSingleMessageAsync(String topic, Object message);

	/***
	 * 发送定时消息
	 * 
	 * @param topic   消息主题
	 * @param message 消息内容
	 * @param delay   定时
	 */
	public MessageResponse sendDelaySingleMessageAsync(String topic, Object message, Long delay);

	/***
	 * 发送消息
	 *
	 * @param topic
	 * @param message
	 */
	public MessageResponse sendSingleMessageAsyncWithThrownException(String topic, Object message);

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param message 消息内容
	 */
	public MessageResponse sendDelaySingleMessageAsyncWithThrownException(String topic, Object message, Long delay);

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param tag     标签，可通过tag在消息发送端或消费端进行消息过滤
	 * @param message 消息内容
	 * @param delay   延迟时间
	 */
	public MessageResponse sendDelaySingleMessage(String topic, String tag, Object message, Long delay);

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param tag     标签，可通过tag在消息发送端或消费端进行消息过滤
	 * @param message 消息内容
	 */
	public MessageResponse sendSingleMessage(String topic, String tag, Object message);

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param tag     标签，可通过tag在消息发送端或消费端进行消息过滤
	 * @param message 消息内容
	 */
	public MessageResponse sendDelaySingleMessageWithThrownException(String topic, String tag, Object message,
                                                                      Long delay);

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param tag     标签，可通过tag在消息发送端或消费端进行消息过滤
	 * @param message 消息内容
	 */
	public MessageResponse sendSingleMessageWithThrownException(String topic, String tag, Object message);

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param tag     标签，可通过tag在消息发送端或消费端进行消息过滤
	 * @param message 消息内容
	 */
	public MessageResponse sendSingleMessageAsync(String topic, String tag, Object message );

	/***
	 * 发送定时消息
	 * 
	 * @param topic   消息主题
	 * @param tag     标签，可通过tag在消息发送端或消费端进行消息过滤
	 * @param message 消息内容
	 * @param delay   定时
	 */
	public MessageResponse sendDelaySingleMessageAsync(String topic, String tag, Object message, Long delay);

	/***
	 * 发送消息
	 *
	 * @param topic   消息主题
	 * @param tag     标签，可通过tag在消息发送端或消费端进行消息过滤
	 * @param message 消息内容
	 */
	public MessageResponse sendSingleMessageAsyncWithThrownException(String topic, String tag, Object message);

	/***
	 * 发送定时消息
	 * 
	 * @param topic   消息主题
	 * @param tag     标签，可通过tag在消息发送端或消费端进行消息过滤
	 * @param message 消息内容
	 * @param delay   定时
	 */
	public MessageResponse sendDelaySingleMessageAsyncWithThrownException(String topic, String tag, Object message,
                                                                          Long delay);

	/***
	 * 发布一条即时消息
	 * 
	 * @param topic   topic A valid topic where the specified message will be
	 *                published
	 * @param message Content of this message
	 */
	public MessageResponse publishMessage(String topic, Object message);

	/***
	 * 发布一条延时消息
	 * 
	 * @param topic
	 * @param message 消息内容
	 * @param delay   延时时间
	 * @return
	 */
	public MessageResponse publishDelayMessage(String topic, Object message, Long delay);

	/***
	 * 发布一条即时消息
	 * 
	 * @param topic   topic A valid topic where the specified message will be
	 *                published
	 * @param message Content of this message
	 */
	public MessageResponse publishMessageWithThrownException(String topic, Object message);

	/***
	 * 发布一条延时消息
	 * 
	 * @param topic
	 * @param message 消息内容
	 * @param delay   延时时间
	 * @return
	 */
	public MessageResponse publishDelayMessageWithThrownException(String topic, Object message, Long delay);

	/***
	 * 发布一条即时消息
	 * 
	 * @param topic   消息主题
	 * @param message 消息内容
	 * @return
	 */
	public MessageResponse publishMessage(String topic, String tag, Object message );

	/***
	 * 发布延时消息
	 * 
	 * @param topic
	 * @param tag
	 * @param message 消息内容
	 * @param delay   延时时间（毫秒数）
	 * @return
	 */
	public MessageResponse publishDelayMessage(String topic, String tag, Object message, Long delay);

	/***
	 * 发布一条即时消息
	 * 
	 * @param topic   消息主题
	 * @param message 消息内容
	 * @return
	 */
	public MessageResponse publishMessageWithThrownException(String topic, String tag, Object message );

	/***
	 * 发布延时消息
	 * 
	 * @param topic
	 * @param tag
	 * @param message 消息内容
	 * @param delay   延时时间（毫秒数）
	 * @return
	 */
	public MessageResponse publishDelayMessageWithThrownException(String topic, String tag, Object message,
                                                                  Long delay);

	/***
	 * 发布一条即时异步消息
	 * 
	 * @param topic   topic A valid topic where the specified message will be
	 *                published
	 * @param message Content of this message
	 */
	public MessageResponse publishMessageAsync(String topic, Object message);

	/***
	 * 发布一条延时异步消息
	 * 
	 * @param topic
	 * @param message 消息内容
	 * @param delay   延时时间
	 * @return
	 */
	public MessageResponse publishDelayMessageAsync(String topic, Object message, Long delay);

	/***
	 * 发布一条异步消息
	 * 
	 * @param topic   消息主题
	 * @param message 消息内容
	 * @return
	 */
	public MessageResponse publishMessageAsync(String topic, String tag, Object message );

	/***
	 * 发布一条即时延时消息
	 *
	 * @param topic
	 * @param tag
	 * @param message
	 * @param delay
	 * @return
	 */
	public MessageResponse publishDelayMessageAsync(String topic, String tag, Object message, Long delay);

	/***
	 * 发布一条异步消息
	 * 
	 * @param topic   消息主题
	 * @param message 消息内容
	 * @return
	 */
	public MessageResponse publishMessageAsyncWithThrownException(String topic, Object message);

	/***
	 * 发布一条延时异步消息
	 * 
	 * @param topic
	 * @param message 消息内容
	 * @param delay   延时时间
	 * @return
	 */
	public MessageResponse publishDelayMessageAsyncWithThrownException(String topic, Object message, Long delay);

	/***
	 * 发布一条异步消息
	 * 
	 * @param topic   消息主题
	 * @param message 消息内容
	 * @return
	 */
	public MessageResponse publishMessageAsyncWithThrownException(String topic, String tag, Object message );

	/**
	 * 发布延时异步消息
	 * 
	 * @param topic
	 * @param tag
	 * @param message
	 * @param delay
	 * @return
	 */
	public MessageResponse publishDelayMessageAsyncWithThrownException(String topic, String tag, Object message,
                                                                       Long delay);


	/***
	 * 发送消息（topic、tag、延迟时间取自 messageVo）
	 *
	 * @param messageVo 消息
	 */
	public MessageResponse sendMessage(MQMessageVo messageVo);

	/***
	 * 异步发送消息，结果交给 callback
	 *
	 * @param messageVo 消息
	 * @param callback  发送结果回调
	 */
	public MessageResponse sendAsyncMessage(MQMessageVo messageVo, SendCallback callback);

	/**
	 * 接收单个对象
	 * 
	 * @param singleProcessorMap topic必须与发送消息的topic一致。如果tag为null，
	 *                           则订阅该topic下发送至此ConsumerId的所有消息； 否则仅订阅topic下特定tag的消息
	 */

	@Deprecated
	public void receiveSingleMessage(Map<String, IMessageProcessor> singleProcessorMap);

	/**
	 * 接收单个对象
	 * 
	 * @param singleProcessorMap topic必须与发送消息的topic一致。如果tag为null，
	 *                           则订阅该topic下发送至此ConsumerId的所有消息； 否则仅订阅topic下特定tag的消息
	 */

	@Deprecated
	public void receiveSingleMessage(String consumer, String topic, Map<String, IMessageProcessor> singleProcessorMap);

	/***
	 * 发布监听类
	 * 
	 * @param publishProcessorMap
	 */
	@Deprecated
	public void subscribeMessage(Map<String, IMessageProcessor> publishProcessorMap);

	/***
	 * 发布监听类
	 * 
	 * @param publishProcessorMap
	 * @param consumer            消费者
	 * @param topic               主题
	 */
	@Deprecated
	public void subscribeMessage(String consumer, String topic, Map<String, IMessageProcessor> publishProcessorMap);

	/***
	 * 初始化prossessor
	 */
	@Deprecated
	public void subscribeMessage();

	/***
	 * 初始化prossessor
	 * @param defaultConsumer
	 * @param topic
	 */
	@Deprecated
	public void subscribeMessage(String defaultConsumer,String topic);

	/***
	 * 据给定消费者读取所有所有主题的消息内容
	 * @param defaultConsumer 不能为空
	 */
	public void start(String defaultConsumer);


	/**
	 * Applies the profile to a topic name before it is sent to or subscribed on.
	 */
	public String parseTopicWithProfile(String topic);

	/**
	 * Profile comes first here, unlike parseConsumerWithProfile, where it is the second argument.
	 */
	public String parseTagWithProfile(String profile ,String tag);

	/**
	 * Argument order is consumer, then profile; swapping them compiles but gives a different name.
	 */
	public String parseConsumerWithProfile(String consumer,String profile);

	/**
	 * 消息注册中心配置
	 */
	public MessageRegistryVo getMessageRegistryVo();

}
