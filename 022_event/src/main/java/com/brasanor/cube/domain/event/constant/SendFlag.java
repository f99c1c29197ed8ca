/*
 * YES is 1 and NO is 0, boxed as Integer, so compare values with equals rather than ==.
 */
package com.brasanor.cube.domain.event.constant;

/**
 * 领域事件发送开关，值与领域事件参数的 sendFlag 比较
 */
public enum SendFlag {

    /**
     * 发送
     */
    YES(1),

    /**
     * 不发送
     */
    NO(0);

    private final Integer value;

    SendFlag(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
