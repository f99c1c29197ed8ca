/*
 * Feign client for one GET range query; query, start, end and step fill the URL template and the
 * raw body returns as a string.
 */
package com.brasanor.cube.notifier.api;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

public interface DemoApi {

    @RequestLine("GET /api/v1/query_range?query={query}&start={start}&end={end}&step={step}")
    @Headers({"Content-Type: application/json"})
    String rangeQueries(@Param("query") String query, @Param("start") String start, @Param("end") String end,
                        @Param("step") String step);
}
