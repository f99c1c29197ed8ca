/*
 * Tests SimpleCaller against a small HTTP server that starts on the loopback interface when the
 * class loads and stops after all tests. One test calls the live server and checks the decoded
 * body. The other aims the same caller at a port where nothing listens and checks the fallback
 * result code.
 */
package com.brasanor.cube.notifier.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brasanor.rest.RestResponse;
import com.sun.net.httpserver.HttpServer;

import feign.Param;
import feign.RequestLine;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/**
 * A direct call to a service by address (here an in-test service on this machine): the answer is
 * decoded, dates written "yyyy-MM-dd HH:mm:ss" included; a call that cannot reach the service ends,
 * after the retries, in the RestResponse fallback "100000".
 */
class SimpleCallerTest {

    /**
     * Target for decoding the data part of the response; the first test checks that the server's
     * updateTime text lands in the Date field.
     */
    public static class Stock {
        private String sku;
        private Integer qty;
        private Date updateTime;

        public String getSku() { return sku; }
        public void setSku(String sku) { this.sku = sku; }
        public Integer getQty() { return qty; }
        public void setQty(Integer qty) { this.qty = qty; }
        public Date getUpdateTime() { return updateTime; }
        public void setUpdateTime(Date updateTime) { this.updateTime = updateTime; }
    }

    /**
     * Feign contract: the {sku} placeholder in the request line is filled from the parameter named
     * sku.
     */
    public interface StockApi {
        @RequestLine("GET /v1/stock/{sku}")
        RestResponse<Stock> stock(@Param("sku") String sku);
    }

    /**
     * Started in the static initializer, so the server runs and its port is known before any test
     * builds a request; port 0 lets the system pick a free port.
     */
    private static final HttpServer SERVICE = startService();

    @AfterAll
    static void stop() {
        SERVICE.stop(0);
    }

    /**
     * SimpleCaller runs this callback against the api built for the host and port given to call;
     * here it always asks for sku A1.
     */
    private final SimpleCaller<RestResponse<Stock>, StockApi> caller =
            new SimpleCaller<>(StockApi.class, (NotifierFeignClientCaller.CallBack<Stock, StockApi>) api -> api.stock("A1"));

    @Test
    void aCallAnswersTheDecodedResponse() throws Exception {
        RestResponse<Stock> response = caller.call("127.0.0.1", SERVICE.getAddress().getPort());

        assertEquals("0", response.getResultCode());
        assertEquals("A1", response.getData().getSku());
        assertEquals(12, response.getData().getQty());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-03-01 08:30:00"), response.getData().getUpdateTime());
    }

    @Test
    void anUnreachableServiceGivesTheFallbackResponse() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once yields a port with no listener, so the
        // call to it is refused rather than answered.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RestResponse<Stock> response = caller.call("127.0.0.1", closedPort);

        assertEquals("100000", response.getResultCode());
    }

    private static HttpServer startService() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/v1/stock/", exchange -> {
                // The sku is whatever follows the context path, so a request to /v1/stock/A1 gets
                // A1 echoed back in the body.
                String sku = exchange.getRequestURI().getPath().substring("/v1/stock/".length());
                byte[] body = ("{\"resultCode\":\"0\",\"data\":{\"sku\":\"" + sku + "\",\"qty\":12,\"updateTime\":\"2024-03-01 08:30:00\"}}")
                        .getBytes(StandardCharsets.UTF_8);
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
