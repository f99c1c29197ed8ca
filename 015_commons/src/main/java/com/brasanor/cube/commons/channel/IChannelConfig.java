package com.brasanor.cube.commons.channel;

/**
 * 渠道配置信息
 */
public interface IChannelConfig {
}
