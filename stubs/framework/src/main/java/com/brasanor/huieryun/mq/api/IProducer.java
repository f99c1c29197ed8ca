/* Stand-in for the maker's MQ api (com.brasanor.huieryun.mq.api.IProducer), written from the project's callers. */
package com.brasanor.huieryun.mq.api;

import com.brasanor.huieryun.mq.vo.MQMessageVo;
import com.brasanor.huieryun.mq.vo.MessageResponse;

/**
 * Sends to a topic with a tag; a delay is in milliseconds.
 */
public interface IProducer {

    MessageResponse sendSingleMessage(String topic, String tag, Object msg);

    MessageResponse sendSingleMessage(String topic, String tag, Object msg, long delayTime);

    MessageResponse sendMessage(String topic, String tag, Object msg);

    MessageResponse sendMessage(String topic, String tag, Object msg, long delayTime);

    MessageResponse sendMessage(MQMessageVo messageVo);

    MessageResponse sendAsyncMessage(MQMessageVo messageVo, SendCallback callback);
}
