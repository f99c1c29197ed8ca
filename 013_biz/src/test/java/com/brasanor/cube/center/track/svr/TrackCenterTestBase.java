/*
 * Starts the whole track center on a random port against the cube_test MariaDB database, and gives
 * tests helpers that call it over HTTP, build traces and wait for asynchronous results. A local
 * HttpServer stands in for the alert robot. It starts when the class loads, its URL is put into
 * the center's settings before the context starts, and every message body it receives is kept in a
 * shared list.
 */
package com.brasanor.cube.center.track.svr;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.StreamUtils;

/**
 * The started track center (database cube_test, profile pcpprod so that failures are alerted),
 * called over HTTP; the robot it alerts is a small receiver that keeps every message body. A test
 * with its own @SpringBootTest starts the center with its own settings and keeps these helpers.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/cube_test",
        "spring.application.name=track-center-test",
        "cube.global.profile=pcpprod"})
public abstract class TrackCenterTestBase {

    // The receiver's handler threads add to this list while test threads stream over it, hence a
    // copy-on-write list. Nothing here clears it, so tests search for text unique to their run.
    static final List<String> ROBOT_MESSAGES = new CopyOnWriteArrayList<>();

    private static final HttpServer ROBOT = startRobot();

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    @DynamicPropertySource
    static void robotUrl(DynamicPropertyRegistry registry) {
        // Sets tcbj.dingding.url before the context starts, so alerts are sent to the local
        // receiver's /robot/send path.
        registry.add("tcbj.dingding.url", () -> "http://127.0.0.1:" + ROBOT.getAddress().getPort() + "/robot/send");
    }

    private static HttpServer startRobot() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // Each body is stored as UTF-8 text and answered with status 200 and a fixed
            // {"errcode":0} body whose length is declared first.
            server.createContext("/robot/send", exchange -> {
                try (InputStream in = exchange.getRequestBody()) {
                    ROBOT_MESSAGES.add(StreamUtils.copyToString(in, StandardCharsets.UTF_8));
                }
                byte[] answer = "{\"errcode\":0}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // A String body is sent as is, so callers can pass prepared JSON. A null body sends nothing,
    // and anything else is serialised by fastjson. The whole envelope comes back, not just data,
    // because tests read status and message from refused calls too.
    JSONObject call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        String json = body == null ? null : body instanceof String ? (String) body : JSON.toJSONString(body);
        String answer = rest.exchange(path, method, new HttpEntity<>(json, headers), String.class).getBody();
        return JSON.parseObject(answer);
    }

    protected Long add(String path, Object body) {
        JSONObject answer = call(HttpMethod.POST, path, body);
        // The result is the new id, or null when the response has no data.
        return answer.getLong("data");
    }

    JSONObject page(String path, Object filter) {
        // The filter is expanded as a URI variable, so its braces and quotes are encoded. The
        // result is the page object under data, holding total and list.
        String answer = rest.getForObject(path + "?filter={filter}", String.class, JSON.toJSONString(filter));
        return JSON.parseObject(answer).getJSONObject("data");
    }

    /** Waits up to 20 s (two runs of the track client's collector schedule) for a value. */
    protected static <T> T await(Supplier<T> value) {
        // There are 200 tries 100 ms apart, plus the time the calls take. An interrupt keeps the
        // interrupt flag set and ends the wait with the same failure.
        for (int i = 0; i < 200; i++) {
            T found = value.get();
            if (found != null) {
                return found;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("not reached in time");
    }

    /** Adds an open-api log; the trace, if given, names its node and node record. */
    Long addOpenapiLog(String apiCode, String apiBizNo, long[] trace, Object apiAccessTime) {
        JSONObject log = new JSONObject();
        log.put("apiCode", apiCode);
        log.put("apiBizNo", apiBizNo);
        log.put("apiAccessTime", apiAccessTime);
        if (trace != null) {
            log.put("nodeId", trace[1]);
            log.put("nodeRecordId", trace[2]);
        }
        return add("/v1/track/openapi/log", log);
    }

    /** A trace with one node of the given application and one record; returns [transaction, node, record]. */
    long[] trace(String application) {
        // The transaction has no parent, so it counts as its own root.
        long transactionId = add("/v1/track", JSON.parseObject("{\"transactionCode\":\"SALE_SYNC\",\"transactionName\":\"销售同步\"}"));
        JSONObject node = new JSONObject();
        node.put("transactionId", transactionId);
        node.put("overTransactionId", transactionId);
        // The application name is both the node code prefix and nodeApiApplication, which the
        // retry-log lookup by application matches.
        node.put("nodeCode", application + "_SaleApi_push_1");
        node.put("nodeStatus", 4);
        node.put("nodeApiApplication", application);
        node.put("nodeApiClass", "com.example.SaleApi");
        node.put("nodeApiMethod", "push");
        node.put("accessTime", "2026-03-01T10:00:00.000+00:00");
        long nodeId = add("/v1/track/node", node);
        JSONObject record = new JSONObject();
        record.put("nodeId", nodeId);
        // The method params ["SO-1"] stored here later come back as the open-api data detail's
        // requestData.
        record.put("nodeStatus", 1);
        record.put("nodeApiMethodParams", "[\"SO-1\"]");
        long recordId = add("/v1/track/node/record", record);
        return new long[]{transactionId, nodeId, recordId};
    }

    /** Finishes a node record with business params naming the router {@code bizCode}. */
    JSONObject finishRecord(long recordId, int nodeStatus, String bizCode, String apiCode, String bizNo) {
        JSONObject bizParams = new JSONObject();
        // The key transaction.track.node.biz.code selects the router, and the other keys give the
        // routed log and definition their code, number, system and URL.
        bizParams.put("transaction.track.node.biz.code", bizCode);
        bizParams.put("apiCode", apiCode);
        bizParams.put("apiBizNo", bizNo);
        bizParams.put("apiBizTypeName", "销售单");
        bizParams.put("apiSystemCode", "CSP");
        bizParams.put("apiSystemName", "CSP");
        bizParams.put("requestUrl", "http://127.0.0.1/so");
        JSONObject record = new JSONObject();
        record.put("id", recordId);
        record.put("nodeStatus", nodeStatus);
        // Status 4 gets the response "ok" and any other status gets "timeout", the word the alert
        // check looks for.
        record.put("nodeApiResponse", nodeStatus == 4 ? "ok" : "timeout");
        record.put("endTime", "2026-03-01T10:00:02.000+00:00");
        // bizParams is sent as a JSON string inside the record, not as a nested object.
        record.put("bizParams", bizParams.toJSONString());
        return call(HttpMethod.PUT, "/v1/track/node/record", record);
    }

    /** The open-api log that routing wrote for a node record, waiting for the asynchronous router. */
    Long routedLogId(long recordId) {
        // A null result while no row exists keeps await polling; if there are several rows, the
        // first one returned is used.
        return await(() -> jdbc.queryForList("select id from tt_pcp_openapi_log where node_record_id = ?", Long.class, recordId).stream().findFirst().orElse(null));
    }
}
