package com.brasanor.cube.component.track.commons.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.springframework.util.StreamUtils;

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
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            if (headers != null) {
                headers.forEach(connection::setRequestProperty);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            String response;
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                response = in == null ? "" : StreamUtils.copyToString(in, StandardCharsets.UTF_8);
            }
            if (status / 100 != 2) {
                throw new IllegalStateException("POST " + url + " returned " + status + ": " + response);
            }
            return response;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
