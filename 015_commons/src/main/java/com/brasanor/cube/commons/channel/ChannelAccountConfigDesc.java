package com.brasanor.cube.commons.channel;

/**
 * 渠道账号配置项说明，由各渠道实现按需扩展
 */
public class ChannelAccountConfigDesc {
}
