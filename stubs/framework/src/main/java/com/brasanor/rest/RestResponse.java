/*
 * Stand-in for the maker's REST envelope (com.brasanor.rest.RestResponse), written from the
 * project's callers: a result code ("0" is success), a message and the data.
 */
package com.brasanor.rest;

import com.brasanor.vo.BaseVo;

import java.io.Serializable;

/**
 * A value object too: the ResponseDto subclass is both an API result and a DTO that DtoHelper
 * copies entities into.
 */
public class RestResponse<T> extends BaseVo implements Serializable {

    public static final String SUCCESS_CODE = "0";
    public static final String FAILED_CODE = "-1";

    public static final RestResponse<Void> VOID = new RestResponse<>();
    public static final RestResponse<Boolean> TRUE = new RestResponse<>(Boolean.TRUE);
    public static final RestResponse<Boolean> FAILED = new RestResponse<>(FAILED_CODE, "failed");

    private String resultCode = SUCCESS_CODE;
    private String resultMsg = "success";
    private T data;

    public RestResponse() {
    }

    public RestResponse(T data) {
        this.data = data;
    }

    public RestResponse(String resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
