/* Stand-in for the maker's MQ message (com.brasanor.huieryun.mq.vo.MQMessageVo), written from the project's callers. */
package com.brasanor.huieryun.mq.vo;

/**
 * One message: topic, tag, body and an optional delay in milliseconds.
 */
public class MQMessageVo {

    private String topic;

    private String tag;

    private Object message;

    private Long delayTime;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(Long delayTime) {
        this.delayTime = delayTime;
    }
}
