/*
 * Callback contract that receives a configuration value already parsed into type T.
 */
package com.brasanor.cube.notifier.starter.refresher;

public interface IConfigProcessor<T>{
    /**
     * 监听配置的内容
     *
     * @param msg
     */
    void process(T msg);
}
