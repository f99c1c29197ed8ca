/*
 * Turns REST responses into results: checkResponse returns the data when the result code equals
 * "0" ignoring case, and isSuccess gives the same test as a boolean.
 */
package com.brasanor.cube.component.track.client.vo;

import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.rest.RestResponse;

public class CommonUtils {

    /**
     * 检验response
     */
    public static <T> T checkResponse(RestResponse<T> restResponse) {
        if (restResponse == null) {
            throw new BizException("系统异常：接口返回空");
        }
        if ("0".equalsIgnoreCase(restResponse.getResultCode())) {
            return restResponse.getData();
        }
        // Any other code, a null code included, throws with the response's own message.
        throw new BizException(restResponse.getResultMsg());
    }

    /**
     * 是否成功
     */
    public static boolean isSuccess(RestResponse restResponse) {
        if (restResponse == null) {
            return false;
        }
        return "0".equalsIgnoreCase(restResponse.getResultCode());
    }
}
