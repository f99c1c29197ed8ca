/*
 * Stand-in for the maker's REST envelope helper (com.brasanor.icommerce.utils.RestResponseHelper),
 * written from the project's callers: unwraps the data of a successful response and turns a
 * failed one into a BizException with its code and message.
 */
package com.brasanor.icommerce.utils;

import com.brasanor.exceptions.BizException;
import com.brasanor.rest.RestResponse;

public final class RestResponseHelper {

    private RestResponseHelper() {
    }

    public static <T> T extractData(RestResponse<T> response) {
        if (response == null) {
            throw new BizException(RestResponse.FAILED_CODE, "no response");
        }
        if (!RestResponse.SUCCESS_CODE.equals(response.getResultCode())) {
            throw new BizException(response.getResultCode(), response.getResultMsg());
        }
        return response.getData();
    }
}
