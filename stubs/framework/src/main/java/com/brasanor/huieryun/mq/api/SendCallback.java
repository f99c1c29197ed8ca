/* Stand-in for the maker's MQ api (com.brasanor.huieryun.mq.api.SendCallback), written from the project's callers. */
package com.brasanor.huieryun.mq.api;

import com.brasanor.huieryun.mq.vo.MessageResponse;

/**
 * Told the outcome of an asynchronous send.
 */
public interface SendCallback {

    void onSuccess(MessageResponse response);

    void onException(Throwable e);
}
