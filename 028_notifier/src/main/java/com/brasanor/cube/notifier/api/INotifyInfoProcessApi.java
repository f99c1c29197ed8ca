package com.brasanor.cube.notifier.api;

import com.brasanor.rest.RestResponse;

/**
 * 通知消息处理器
 * @param <PARAM>   输入类型
 * @param <RESULT>  输出类型
 */
public interface INotifyInfoProcessApi<PARAM, RESULT> {
    /**
     * 处理
     * @param param   输入
     * @return  输出
     */
    RestResponse<RESULT> process(PARAM param);
}
