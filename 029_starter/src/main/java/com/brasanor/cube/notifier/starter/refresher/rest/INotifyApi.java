/*
 * Feign contract for the refresh endpoint: a POST with a JSON content type whose body is a string
 * given by the caller.
 */
package com.brasanor.cube.notifier.starter.refresher.rest;

import com.brasanor.rest.RestResponse;

import feign.Body;
import feign.Headers;
import feign.Param;
import feign.RequestLine;

/**
 * REST方式通知RPC刷新
 *
*/
public interface INotifyApi {

    /**
     * 请求uri前缀
     */
    String PRE_FIX = "/v1/config/refresh";

    /**
     * The body template inserts the string as given, so the caller must pass ready-made JSON.
     */
    @RequestLine("POST " + PRE_FIX)
    @Headers("Content-Type: application/json")
    @Body("{body}")
    RestResponse<Void> notify(@Param("body") String body);
}
