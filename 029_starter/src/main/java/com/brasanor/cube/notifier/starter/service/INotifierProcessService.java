/*
 * Declares a generic one-method contract that maps a PARAM argument to a RESULT.
 */
package com.brasanor.cube.notifier.starter.service;

/**
 * @Description 回调通知的具体执行处理的接口
 */
public interface INotifierProcessService<PARAM, RESULT> {

    public RESULT process(PARAM arg);
}
