package com.brasanor.cube.commons.channel.message.sms;

import com.brasanor.cube.commons.channel.message.IMessageChannel;

/**
 * 短信渠道接口.
 *
 */
public interface ISmsChannel extends IMessageChannel {
}
