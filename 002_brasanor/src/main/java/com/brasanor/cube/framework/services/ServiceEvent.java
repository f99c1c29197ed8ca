package com.brasanor.cube.framework.services;

/**
 * 服务事件：code 决定由哪个处理器处理，data 为事件数据
 */
public class ServiceEvent<T> {

    Integer code;

    private T data;

    public ServiceEvent(Integer code, T data) {
        this.code = code;
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
