/* Stand-in for the maker's MQ api (com.brasanor.huieryun.mq.api.IConsumer), written from the project's callers. */
package com.brasanor.huieryun.mq.api;

import java.util.Map;

public interface IConsumer {

    /**
     * Point-to-point: each message of a topic and tag reaches one listener. Map: topic, then tag.
     */
    void receiveMessage(String consumer, Map<String, Map<String, IMessageProcessor>> processorMap);

    /**
     * Publish/subscribe: every consumer gets its own copy. Map: topic, then tag.
     */
    void subscribe(String consumer, Map<String, Map<String, IMessageProcessor>> processorMap);

    void subscribe(String topic, String consumer, String tag, IMessageProcessor processor);
}
