package com.brasanor.icommerce.utils;

/**
 *exception code  问题代码 / 错误代码 和 问题描述 / 错误描述
 */
public interface IExceptionCode {
    /**
     * This supplies the message and code that BizExceptionHelper passes on to BizException.
     */
    public String getMsg();
    public  String getCode();
}
