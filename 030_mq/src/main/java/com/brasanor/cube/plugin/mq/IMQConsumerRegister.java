package com.brasanor.cube.plugin.mq;

import java.util.List;

/**
 * mq消息订阅（消费）注册接口，启动时由 MQRegisterRunner 读取
 */
public interface IMQConsumerRegister {

	/**
	 * 获取注册的MQ监听
	 */
	List<MQProcessorRegisterDto> getMQProcessorRegisters();
}
