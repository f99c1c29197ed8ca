/*
 * Turns a failed Feign call into a failed RestResponse so callers get a result object instead of
 * an exception. Transport-level retryable failures get a warning and a fixed message, while any
 * other cause is logged as an error and its own message is returned.
 */
package com.brasanor.cube.starter.bundle.fallback;

import com.brasanor.rest.RestResponse;

import feign.RetryableException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FeignCallBackResultUtils {

    private static final Logger logger = LoggerFactory.getLogger(FeignCallBackResultUtils.class);

    /**
     * T is inferred from the caller's return type, so one helper serves every response type; the
     * result code is always the one from RestResponse.FAILED.
     */
    public static <T> RestResponse<T> createFallback4Request(Throwable cause)
    {
        // Feign raises RetryableException for I/O failures such as timeouts, so these are reported
        // with a generic message rather than the exception text.
        if (cause instanceof RetryableException)
        {
            logger.warn("接口通讯异常：" , cause);
            RestResponse<T> restResponse = new RestResponse();
            restResponse.setResultCode(RestResponse.FAILED.getResultCode());
            restResponse.setResultMsg( "接口通讯异常");
            return restResponse;
        }
        logger.error("feign调用异常：" , cause);
        return new RestResponse(RestResponse.FAILED.getResultCode(), cause.getMessage());
    }


}
