/* Stand-in for the maker's RPC error codes (com.brasanor.constant.RpcExceptionCode). */
package com.brasanor.constant;

public final class RpcExceptionCode {

    public static final String CODE_INVALID_PARAM = "400";
    public static final String CODE_SYS_ERROR = "500";

    private RpcExceptionCode() {
    }
}
