/*
 * Boots an application with the field limit starter switched on and two customer endpoints, points
 * both user center settings at an in-process HTTP server, and drives requests through MockMvc. The
 * HttpServer is created in a static initializer, so it is already bound to a free port when the
 * DynamicPropertySource reads that port before the Spring context starts, and it is stopped once
 * all tests are done. The customer helper sends GET /customers/7 with the given headers and
 * unwraps the "data" object. The first test then posts a cipher back and reads the masks of the
 * echo. The second checks that the feign source header, or a missing user id, leaves the body
 * unlimited.
 */
package com.brasanor.cube.starter.data.limit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.app.ServiceContext;
import com.brasanor.rest.RestResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * The field limit starter, loaded through its spring.factories, applies the request user's field
 * rules (asked of the user center, an in-test receiver on this machine) to the answers of the
 * listed URLs: a limited field is emptied and comes with its masked value (x##mix##, by the rule's
 * masking: name, phone, stars by default, nothing when hidden) and its cipher (x##cipher##); a
 * request that sends the cipher back gets the plain value; Feign calls and users without id are
 * left alone.
 */
@SpringBootTest(classes = FieldLimitStarterTest.App.class, properties = {
        "brasanor.cube.starter.data.limit.field.enable=true",
        "brasanor.cube.starter.data.limit.field.whiteList=/customers",
        "yundt.cube.center.datasource.jdbc-url=jdbc:mariadb://127.0.0.1:3306/cube_test",
        "yundt.cube.center.datasource.jdbc-user-name=root",
        "huieryun.cacheregistryvo.host=127.0.0.1"})
@ActiveProfiles("springcloud")
@AutoConfigureMockMvc
class FieldLimitStarterTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {

        @RestController
        static class CustomerApi {
            /**
             * Always builds the same customer, with the id only in the remark ("vip 7" for the
             * helper's request), so the tests can compare masks against the fixed name and phone.
             */
            @GetMapping("/customers/{id}")
            RestResponse<Customer> customer(@PathVariable("id") Long id) {
                Customer customer = new Customer();
                customer.setName("张三丰");
                customer.setPhone("13812345678");
                customer.setLevel("gold");
                customer.setRemark("vip " + id);
                return new RestResponse<>(customer);
            }

            /**
             * Returns the posted body as is, so the answer shows what the controller received
             * after the starter handled any cipher fields; the echo passes through limiting again.
             */
            @PostMapping("/customers")
            RestResponse<Customer> save(@RequestBody Customer customer) {
                return new RestResponse<>(customer);
            }
        }
    }

    // Plain bean whose four properties are the field codes the user center rules name; the JSON
    // keys come from its getters and setters.
    public static class Customer {
        private String name;
        private String phone;
        private String level;
        private String remark;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getLevel() { return level; }
        public void setLevel(String level) { this.level = level; }
        public String getRemark() { return remark; }
        public void setRemark(String remark) { this.remark = remark; }
    }

    /** User 1's rules: name by name masking (2), phone by phone masking (3), level masked by default, remark hidden (1). */
    private static final HttpServer USER_CENTER = startUserCenter();

    @DynamicPropertySource
    static void userCenterUrl(DynamicPropertyRegistry registry) {
        // The port is only known after the server has bound port 0, which is why it is supplied
        // dynamically rather than in the fixed properties; both keys get the same address.
        registry.add("brasanor.yundt.cube_base-center-user_api", () -> "http://127.0.0.1:" + USER_CENTER.getAddress().getPort());
        registry.add("yundt.cube.center.user.api", () -> "http://127.0.0.1:" + USER_CENTER.getAddress().getPort());
    }

    @AfterAll
    static void stop() {
        // A delay of 0 closes the server without waiting for open exchanges.
        USER_CENTER.stop(0);
    }

    @Autowired
    private MockMvc mvc;

    // Headers come as name, value pairs: ("USER_ID", "1") sends one header, and no arguments send
    // none. An odd count would make headers[i + 1] throw on the last name.
    private JSONObject customer(String... headers) throws Exception {
        MockHttpServletRequestBuilder request = get("/customers/7");
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        // Decoding as UTF-8 keeps the Chinese name and its mask intact in the comparisons.
        String body = mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        return JSONObject.parseObject(body).getJSONObject("data");
    }

    @Test
    void limitedFieldsAreMaskedAndEncryptedAndTheCipherComesBackPlain() throws Exception {
        // User id 1 makes the user center query contain "userId=1", so all four rules apply.
        JSONObject data = customer(ServiceContext.USER_ID, "1");

        // A limited field loses its plain value; the helper's get cannot tell absent from null,
        // which is why remark is checked with containsKey below.
        assertNull(data.get("name"));
        assertEquals("张*丰", data.get("name##mix##"));
        assertEquals("138****5678", data.get("phone##mix##"));
        // Level has no desenRule, so the default masking applies: one star.
        assertEquals("*", data.get("level##mix##"));
        // Remark is hidden: its mix key is present but holds null, unlike the case of a field with
        // no rule at all.
        assertTrue(data.containsKey("remark##mix##"));
        assertNull(data.get("remark##mix##"));
        // The test only checks that the cipher differs from the plain value; it is decoded solely
        // by the starter on the POST below.
        assertNotEquals("张三丰", data.get("name##cipher##"));

        // Sends back the name only as cipher and mask, plus a new plain phone, so the echo shows
        // whether the cipher was turned back into the name.
        JSONObject sent = new JSONObject();
        sent.put("name##cipher##", data.get("name##cipher##"));
        sent.put("name##mix##", data.get("name##mix##"));
        sent.put("phone", "13900000000");
        String saved = mvc.perform(post("/customers").header(ServiceContext.USER_ID, 1).contentType(MediaType.APPLICATION_JSON).content(sent.toJSONString()))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JSONObject savedData = JSONObject.parseObject(saved).getJSONObject("data");
        // the echo is limited again: its masks show what the controller got
        assertEquals("张*丰", savedData.get("name##mix##"));
        // 13900000000 keeps its first three and last four digits with four stars between, the same
        // shape as 138****5678 above.
        assertEquals("139****0000", savedData.get("phone##mix##"));
    }

    @Test
    void feignCallsAndRequestsWithoutUserAreNotLimited() throws Exception {
        // Same user 1 as the first test, but with the request source header set to "feign", so the
        // name comes back plain.
        assertEquals("张三丰", customer(ServiceContext.USER_ID, "1", "yes-req-source", "feign").get("name"));
        // No headers at all: without a user id, no rule is asked for and no mix key is added.
        JSONObject data = customer();
        assertEquals("张三丰", data.get("name"));
        assertFalse(data.containsKey("name##mix##"));
    }

    private static HttpServer startUserCenter() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/v1/field-limit-rule/user", exchange -> {
                // String.valueOf turns a missing query (null) into the text "null", so contains
                // does not throw and such a request gets the empty rule set.
                boolean user1 = String.valueOf(exchange.getRequestURI().getQuery()).contains("userId=1");
                String answer = user1
                        ? "{\"resultCode\":\"0\",\"data\":{\"commonFields\":["
                        + "{\"code\":\"name\",\"status\":0,\"limitWay\":2,\"desenRule\":2},"
                        + "{\"code\":\"phone\",\"status\":0,\"limitWay\":2,\"desenRule\":3},"
                        + "{\"code\":\"level\",\"status\":0,\"limitWay\":2}],"
                        + "\"customFields\":[{\"code\":\"remark\",\"status\":0,\"limitWay\":1}]}}"
                        : "{\"resultCode\":\"0\",\"data\":{}}";
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // The length passed is the UTF-8 byte count, which is what the Content-Length must
                // match.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return server;
        } catch (Exception e) {
            // Wrapped as an unchecked exception so the static initializer can fail, and the test
            // class fails to load, when the server cannot start.
            throw new IllegalStateException(e);
        }
    }
}
