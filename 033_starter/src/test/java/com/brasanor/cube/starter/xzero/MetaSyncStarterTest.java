/*
 * Starts a small HTTP receiver on a free loopback port, points yundt.cube.meta.api at it, and lets
 * the context start so the starter posts its metadata there. The handler keeps the last request
 * body in RECEIVED. The single test parses that JSON after startup and indexes entities and
 * attributes by code to check how the files were merged.
 */
package com.brasanor.cube.starter.xzero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The xzero starter, loaded through its spring.factories, reports at startup the metadata of
 * every classpath db/meta/*.json to the meta center (an in-test receiver on this machine): files
 * merge in name order, a later file overriding an entity, an attribute (codes matched without case)
 * or a relation of an earlier one.
 */
@SpringBootTest(classes = MetaSyncStarterTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE)
class MetaSyncStarterTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    /**
     * Written by the server's handler thread and read by the test thread, hence the atomic
     * reference; a later post would replace the earlier body.
     */
    private static final AtomicReference<String> RECEIVED = new AtomicReference<>();

    /**
     * Started during class initialisation, before the context is built, so the receiver is already
     * listening when the startup report is sent.
     */
    private static final HttpServer META_CENTER = startMetaCenter();

    @DynamicPropertySource
    static void metaCenterUrl(DynamicPropertyRegistry registry) {
        registry.add("yundt.cube.meta.api", () -> "http://127.0.0.1:" + META_CENTER.getAddress().getPort());
    }

    @AfterAll
    static void stop() {
        META_CENTER.stop(0);
    }

    @Test
    void startupReportsTheMergedMetadata() {
        // The report is expected during context startup, so by the time the test runs the body
        // must already be there.
        assertNotNull(RECEIVED.get(), "nothing was reported to the meta center");
        JSONObject meta = JSONObject.parseObject(RECEIVED.get());

        Map<String, JSONObject> entities = byKey(meta.getJSONArray("entities"), "code");
        // After merging, two entities and one relation remain. Attributes keyed by code come out
        // in TreeMap order, where upper-case CODE sorts before the lower-case names.
        assertEquals(2, entities.size());
        assertEquals("销售订单", entities.get("order").getString("name"));
        Map<String, JSONObject> attrs = byKey(entities.get("order").getJSONArray("attrs"), "code");
        assertEquals("[CODE, customerId, status]", attrs.keySet().toString());
        assertEquals("订单编码", attrs.get("CODE").getString("name"));
        assertEquals("客户", entities.get("customer").getString("name"));

        JSONArray relations = meta.getJSONArray("relations");
        assertEquals(1, relations.size());
        assertEquals("1:1", relations.getJSONObject(0).getString("relationType"));
    }

    /**
     * Indexes an array by the given field in a TreeMap, so the keys follow string order and a
     * repeated key keeps the last object.
     */
    private static Map<String, JSONObject> byKey(JSONArray array, String key) {
        Map<String, JSONObject> map = new TreeMap<>();
        for (int i = 0; i < array.size(); i++) {
            map.put(array.getJSONObject(i).getString(key), array.getJSONObject(i));
        }
        return map;
    }

    private static HttpServer startMetaCenter() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/v1/meta/sync/xzero", exchange -> {
                RECEIVED.set(IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8));
                // Answers resultCode 0 with status 200 so the sender sees a successful call.
                byte[] body = "{\"resultCode\":\"0\"}".getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
