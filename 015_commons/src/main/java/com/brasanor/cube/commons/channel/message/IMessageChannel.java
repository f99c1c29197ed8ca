package com.brasanor.cube.commons.channel.message;

import com.brasanor.cube.commons.channel.IChannel;

/**
 * 消息渠道接口。提供消息相关渠道属性和行为。
 *
 */
public interface IMessageChannel extends IChannel {
	/**
	 * 消息发送前事件。
	 * @throws Exception  .
	 */
	default void beforeSend(IMessage msg) throws Exception{};

	/**
	 * 消息发送原子事件。
	 * @throws Exception  .
	 */
	void send(IMessage msg) throws Exception;

	/**
	 * 消息类型：app-推送消息，短信。
	 * @return .
	 */
	default int type(){
		// Zero is the default type for channels that do not override this.
		return 0;
	};
}
