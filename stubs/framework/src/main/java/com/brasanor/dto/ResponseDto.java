/*
 * Stand-in for the maker's response DTO (com.brasanor.dto.ResponseDto), written from its
 * callers: a RestResponse that also carries a status.
 */
package com.brasanor.dto;

import com.brasanor.rest.RestResponse;

public class ResponseDto<T> extends RestResponse<T> {

    private String status;

    public ResponseDto() {
    }

    public ResponseDto(String status, T data, String code) {
        super(data);
        this.status = status;
        setResultCode(code);
    }

    public ResponseDto(String status, T data, String code, String msg) {
        this(status, data, code);
        setResultMsg(msg);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
