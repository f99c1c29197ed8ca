package com.brasanor.cube.utils.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.util.StreamUtils;

/**
 * HTTP请求工具
 */
public final class HttpUtil {

    /**
     * Milliseconds, so 10 s to establish the connection.
     */
    private static final int CONNECT_TIMEOUT = 10000;

    /**
     * Milliseconds, so 30 s to wait for each read of the response.
     */
    private static final int READ_TIMEOUT = 30000;

    private HttpUtil() {
    }

    /**
     * 以表单（application/x-www-form-urlencoded）POST，参数按 key=value&amp;... 拼接；
     * 值原样写入，需要编码的值由调用方先编码。返回响应体（UTF-8），非2xx时抛出IOException。
     */
    public static String postForm(String url, Map<String, String> params) throws IOException {
        // Keys and values are joined as they are, so an empty map posts an empty body and a null
        // map throws NullPointerException.
        String body = params.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        Map.Entry<Integer, String> answer = post(url, body, CONNECT_TIMEOUT, READ_TIMEOUT,
                Collections.singletonMap("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8"));
        // Any status outside 200..299 throws and the response body is dropped, including 3xx.
        if (answer.getKey() < 200 || answer.getKey() >= 300) {
            throw new IOException("POST " + url + " answered HTTP " + answer.getKey());
        }
        return answer.getValue();
    }

    /**
     * POST 报文（UTF-8），请求头可为空；返回状态码与响应体（UTF-8），状态码 400 起为错误响应体，没有时为空串。
     */
    public static Map.Entry<Integer, String> post(String url, String body, int connectTimeout, int readTimeout,
                                                  Map<String, String> headers) throws IOException {
        // A URL that is not http or https fails this cast with ClassCastException.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            // Must be set before getOutputStream is called. A null body throws
            // NullPointerException on write.
            connection.setDoOutput(true);
            if (headers != null) {
                headers.forEach(connection::setRequestProperty);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // The output stream is already closed here, so the whole body has been written before
            // the status is read.
            int status = connection.getResponseCode();
            // getInputStream throws for a status of 400 or above, so the error stream is read
            // instead. That stream can be null, which gives the empty string.
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return new AbstractMap.SimpleImmutableEntry<>(status, in == null ? "" : StreamUtils.copyToString(in, StandardCharsets.UTF_8));
            }
        } finally {
            // Runs on every path, including failed reads.
            connection.disconnect();
        }
    }
}
