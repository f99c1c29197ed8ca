/* Stand-in for the maker's MQ api (com.brasanor.huieryun.mq.api.IMessageProcessor), written from the project's callers. */
package com.brasanor.huieryun.mq.api;

import com.brasanor.huieryun.mq.vo.MessageResponse;

/**
 * Handles one received message; the body is converted to T before the call.
 */
public interface IMessageProcessor<T> {

    MessageResponse process(T message);
}
