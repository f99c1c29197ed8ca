/* Stand-in for the maker's MQ api (com.brasanor.huieryun.mq.api.IMQService), written from the project's callers. */
package com.brasanor.huieryun.mq.api;

public interface IMQService {

    IProducer createProducer();

    IConsumer createConsumer();
}
