package com.brasanor.cube.component.track.commons.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

/**
 * 简单的 http 工具：以 POST 发送报文并返回响应体
 */
public final class HttpUtil {

    private static final int TIMEOUT_MILLIS = 5000;

    private HttpUtil() {
    }

    /**
     * POST 请求
     *
     * @param url     地址
     * @param body    请求体
     * @param headers 请求头，可为空
     * @return 响应体；状态码不是 2xx 时抛出异常
     */
    public static String post(String url, String body, Map<String, String> headers) {
        try {
            // A null body is sent as an empty string. The same 5000 ms goes to both timeout
            // arguments.
            Map.Entry<Integer, String> answer = com.brasanor.cube.utils.net.HttpUtil.post(url, body == null ? "" : body, TIMEOUT_MILLIS, TIMEOUT_MILLIS, headers);
            // Integer division means 200 to 299 pass, while 404 gives 4 and throws.
            if (answer.getKey() / 100 != 2) {
                throw new IllegalStateException("POST " + url + " returned " + answer.getKey() + ": " + answer.getValue());
            }
            return answer.getValue();
        } catch (IOException e) {
            // Wrapping the IOException means callers need no checked catch.
            throw new UncheckedIOException(e);
        }
    }
}
