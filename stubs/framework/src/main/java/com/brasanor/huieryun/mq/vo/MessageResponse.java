/* Stand-in for the maker's MQ result (com.brasanor.huieryun.mq.vo.MessageResponse), written from the project's callers. */
package com.brasanor.huieryun.mq.vo;

/**
 * SUCCESS acknowledges a received message; ERROR hands it back to the broker.
 */
public enum MessageResponse {
    SUCCESS, ERROR
}
