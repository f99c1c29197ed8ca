/*
 * Stand-in for the module-context library's request-context constants, written from the project's
 * callers (034_auth): the header that names where a request comes from, and its Feign value (the
 * same header and value that 041_limit's DataLimitConstant names).
 */
package com.brasanor.yundt.module.context.biz;

public final class ContextConstants {

    /** 请求来源请求头 */
    public static final String KEY_REQ_SOURCE = "yes-req-source";

    /** 来源：feign调用 */
    public static final String REQ_SOURCE_FEIGN = "feign";

    private ContextConstants() {
    }
}
