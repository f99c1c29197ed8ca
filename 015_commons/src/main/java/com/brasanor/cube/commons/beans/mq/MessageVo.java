/*
 * Carries a message's business payload in one untyped Object field, which is read and written
 * through plain accessors.
 */
package com.brasanor.cube.commons.beans.mq;

import java.io.Serializable;

/**
 * MQ消息体：业务数据放在data中，由ICommonsMqService发送
 */
public class MessageVo implements Serializable {

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
