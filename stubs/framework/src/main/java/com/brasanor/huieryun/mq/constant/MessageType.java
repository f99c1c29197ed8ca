/* Stand-in for the maker's MQ types (com.brasanor.huieryun.mq.constant.MessageType), written from the project's callers. */
package com.brasanor.huieryun.mq.constant;

public enum MessageType {
    ALIYUN, ROCKET, RABBIT, KAFKA;

    public String getName() {
        return name();
    }
}
