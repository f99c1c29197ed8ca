/*
 * Starts a local HTTP server as the only instance of stock-service and publishes its address
 * through Spring Cloud's simple discovery properties. The test then calls it by service name
 * through LoadbalancerCaller with a native Feign interface. The server must be up before the
 * Spring context starts, which the static field initializer ensures, and it is stopped after all
 * tests.
 */
package com.brasanor.cube.notifier.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brasanor.exceptions.BizException;
import com.brasanor.rest.RestResponse;
import com.sun.net.httpserver.HttpServer;

import feign.RequestLine;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * A call to a service by name goes to the instance that the program's LoadBalancerClient chooses
 * (here Spring Cloud's, over the simple discovery of one in-test instance on this machine); a
 * service without instances is refused.
 */
@SpringBootTest(classes = LoadbalancerCallerTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE)
class LoadbalancerCallerTest {

    /**
     * Empty configuration; auto-configuration supplies the LoadBalancerClient and the simple
     * discovery client.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    public interface PingApi {
        @RequestLine("GET /v1/ping")
        RestResponse<String> ping();
    }

    private static final HttpServer INSTANCE = startInstance();

    @DynamicPropertySource
    static void instance(DynamicPropertyRegistry registry) {
        // Registers one instance of stock-service at the server's address; the supplier is
        // evaluated only when the property is read.
        registry.add("spring.cloud.discovery.client.simple.instances.stock-service[0].uri",
                () -> "http://127.0.0.1:" + INSTANCE.getAddress().getPort());
    }

    @AfterAll
    static void stop() {
        INSTANCE.stop(0);
    }

    @Autowired
    private LoadBalancerClient loadBalancerClient;

    @Test
    void aCallByServiceNameReachesTheChosenInstance() {
        LoadbalancerCaller<RestResponse<String>, PingApi> caller = new LoadbalancerCaller<>(PingApi.class, loadBalancerClient,
                (NotifierFeignClientCaller.CallBack<String, PingApi>) PingApi::ping);

        // The reply embeds the server's port, so a match proves the request reached the registered
        // instance.
        assertEquals("pong " + INSTANCE.getAddress().getPort(), caller.loadbalancerCall("stock-service").getData());
        // No instance is registered for missing-service, so the call is refused with BizException.
        assertThrows(BizException.class, () -> caller.loadbalancerCall("missing-service"));
    }

    private static HttpServer startInstance() {
        try {
            // Port 0 lets the operating system pick a free port, and a backlog of 0 means the
            // system default.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/v1/ping", exchange -> {
                // A JSON body shaped like RestResponse, with resultCode "0" and data "pong
                // <port>".
                byte[] body = ("{\"resultCode\":\"0\",\"data\":\"pong " + server.getAddress().getPort() + "\"}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, body.length);
                // Closing the response body stream completes the exchange.
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return server;
        } catch (Exception e) {
            // Checked exceptions are wrapped because this method runs from a static field
            // initializer.
            throw new IllegalStateException(e);
        }
    }
}
