/*
 * Runs the shipping channel from auto-configuration against an HTTP receiver started in the same
 * JVM on a free loopback port. The port is known only after binding, so it reaches the channel's
 * req-url through a dynamic property source. The merchant ID and key come from fixed properties
 * that the receiver checks too. A correctly signed request gets two traces for the courier code
 * and number that were sent; any other request gets a failure body. The test then reads the parsed
 * ShippingInfo.
 */
package com.brasanor.cube.starter.shipping.kidiniao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.commons.channel.shipping.IShippingChannel;
import com.brasanor.cube.commons.channel.shipping.beans.ShippingInfo;
import com.brasanor.cube.utils.codec.Coder;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The Kuaidi Niao channel, loaded through its spring.factories, queries a parcel's traces from an
 * in-test receiver that stands for the courier's API on this machine: the receiver checks the form
 * and its signature (MD5 of the request data and the app key, in Base64) and answers traces for the
 * number and courier that were asked.
 */
@SpringBootTest(classes = KidiNiaoShippingChannelTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = {"brasanor.cube.shipping.kdniao.e-business-id=1237100", "brasanor.cube.shipping.kdniao.app-key=test-key"})
class KidiNiaoShippingChannelTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    // Started in the static initializer, so the server is bound before Spring resolves the dynamic
    // property that reads its port.
    private static final HttpServer RECEIVER = startReceiver();

    @DynamicPropertySource
    static void receiverUrl(DynamicPropertyRegistry registry) {
        // The path must match the context that startReceiver creates; any other path gets no
        // handler.
        registry.add("brasanor.cube.shipping.kdniao.req-url", () -> "http://127.0.0.1:" + RECEIVER.getAddress().getPort() + "/Ebusiness/EbusinessOrderHandle.aspx");
    }

    @AfterAll
    static void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        RECEIVER.stop(0);
    }

    @Autowired
    private IShippingChannel shippingChannel;

    @Test
    void queryShippingAnswersTheTracesOfTheParcelAsked() throws Exception {
        ShippingInfo info = shippingChannel.queryShipping("SF1234567890", "SF");

        assertEquals("SF1234567890", info.getShippingNo());
        assertEquals("SF", info.getShippingCode());
        // The state and both trace checks read values built by the receiver. The first detail is
        // made from the code and number the channel sent. The second trace is the only one with a
        // Remark.
        assertEquals("3", info.getState());
        assertEquals(2, info.getTraces().size());
        assertEquals("SF collected SF1234567890", info.getTraces().get(0).getDetail());
        assertEquals("signed", info.getTraces().get(1).getRemark());
        // The expected time is parsed with the same pattern the receiver uses for AcceptTime, so
        // the check compares against the channel's parsing of that string.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-01-02 11:00:00"), info.getTraces().get(1).getTime());
    }

    private static HttpServer startReceiver() {
        try {
            // Port 0 lets the system choose a free port, and backlog 0 takes the system default.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/Ebusiness/EbusinessOrderHandle.aspx", exchange -> {
                Map<String, String> form = new HashMap<>();
                // The body is split on '&'. Each pair is split at its first '=', with a limit of
                // 2, so any '=' left inside a value, such as Base64 padding, stays in that value.
                for (String pair : IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
                }
                String requestData = form.get("RequestData");
                JSONObject request = JSONObject.parseObject(requestData);
                // Checks the signature the same way the channel is expected to build it. The MD5
                // hex of the raw RequestData plus the configured key "test-key" is Base64-encoded
                // and compared. The merchant ID and request type 1002 must also match.
                boolean signed = Coder.base64Encode(Coder.md5Hex(requestData + "test-key")).equals(form.get("DataSign"))
                        && "1237100".equals(form.get("EBusinessID")) && "1002".equals(form.get("RequestType"));
                String answer;
                if (signed) {
                    String code = request.getString("ShipperCode");
                    String number = request.getString("LogisticCode");
                    // The courier code and number are echoed from the request, so the test's
                    // assertions prove that the channel sent them.
                    answer = "{\"EBusinessID\":\"1237100\",\"ShipperCode\":\"" + code + "\",\"LogisticCode\":\"" + number
                            + "\",\"Success\":true,\"State\":\"3\",\"Traces\":["
                            + "{\"AcceptTime\":\"2024-01-02 10:00:00\",\"AcceptStation\":\"" + code + " collected " + number + "\"},"
                            + "{\"AcceptTime\":\"2024-01-02 11:00:00\",\"AcceptStation\":\"delivered\",\"Remark\":\"signed\"}]}";
                } else {
                    // Any mismatch in signature, ID or type yields this body, and the state and
                    // trace assertions then fail.
                    answer = "{\"Success\":false,\"Reason\":\"bad sign\"}";
                }
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                // The content length is the exact UTF-8 byte count of the body, and status 200 is
                // sent even for the failure body.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return server;
        } catch (Exception e) {
            // The checked exception is wrapped so this method can be called from a static field
            // initializer.
            throw new IllegalStateException(e);
        }
    }
}
