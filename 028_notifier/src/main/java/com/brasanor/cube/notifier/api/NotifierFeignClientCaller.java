/*
 * Fixes the caller's response type to RestResponse, so callbacks written against it fall back to
 * an error RestResponse instead of null when a call fails and no custom fallback is given.
 */
package com.brasanor.cube.notifier.api;

import com.brasanor.rest.RestResponse;

public class NotifierFeignClientCaller<RESPONSE, FEIGN_CLIENT_API> extends RawFeignClientCaller<RestResponse<RESPONSE>, FEIGN_CLIENT_API>{

    public interface CallBack<RESPONSE, FEIGN_CLIENT_API> extends RawFeignClientCaller.CallBack<RestResponse<RESPONSE>, FEIGN_CLIENT_API> {

        /**
         * 事件回调处理
         * @param api       FeignApi
         * @return          Api返回值
         */
        @Override
        RestResponse<RESPONSE> onEvent(FEIGN_CLIENT_API api);

        /**
         * fallback返回值, 默认返回请求调用异常响应
         * @return      返回值
         */
        @Override
        default RestResponse<RESPONSE> fallbackResult() {
            return new RestResponse("100000", "请求调用异常");
        }
    }
}
