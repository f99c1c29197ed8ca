/*
 * Generic event holding only an integer code, given at construction.
 */
package com.brasanor.cube.framework.services;

/**
 * 服务事件：code 决定由哪个处理器处理
 */
public class ServiceEvent<T> {

    Integer code;

    public ServiceEvent(Integer code) {
        this.code = code;
    }
}
