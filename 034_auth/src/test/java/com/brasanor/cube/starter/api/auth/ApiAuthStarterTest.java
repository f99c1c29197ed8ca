/*
 * Starts a full application with the auth starter and four rules, one per auth type, and drives
 * requests through MockMvc. A stub bean stands in for the user center's role query, so role checks
 * read a fixed map. Each test sends one request at a time through expect, which sets the optional
 * user and application headers and checks either a 200 or the exact 403 body.
 */
package com.brasanor.cube.starter.api.auth;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.brasanor.app.ServiceContext;
import com.brasanor.cube.starter.api.auth.api.IRoleQueryApi;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.module.context.biz.ContextConstants;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The API auth starter, loaded through its spring.factories, guards the paths of its rules: by the
 * roles of the request user (asked of the user center's role query), by the request's application
 * template, by role or template, by role and template; wildcard paths; Feign calls and paths
 * without rules pass. The caller comes in the request's headers (yes.req.userId,
 * yes.req.applicationId); a request allowed before does not let the next caller through.
 */
@SpringBootTest(classes = ApiAuthStarterTest.App.class, properties = {
        "spring.application.name=auth-test",
        "api.isAuth=true",
        "brasanor.cube.api-auth.config[0].path=/orders/{id}",
        "brasanor.cube.api-auth.config[0].method=GET",
        "brasanor.cube.api-auth.config[0].authType=1",
        "brasanor.cube.api-auth.config[0].roleIds=7,9",
        "brasanor.cube.api-auth.config[1].path=/admin/**",
        "brasanor.cube.api-auth.config[1].method=GET",
        "brasanor.cube.api-auth.config[1].authType=2",
        "brasanor.cube.api-auth.config[1].applicationIds=100",
        "brasanor.cube.api-auth.config[2].path=/orders",
        "brasanor.cube.api-auth.config[2].method=POST",
        "brasanor.cube.api-auth.config[2].authType=3",
        "brasanor.cube.api-auth.config[2].roleIds=7",
        "brasanor.cube.api-auth.config[2].applicationIds=100",
        "brasanor.cube.api-auth.config[3].path=/orders/{id}/pay",
        "brasanor.cube.api-auth.config[3].method=POST",
        "brasanor.cube.api-auth.config[3].authType=4",
        "brasanor.cube.api-auth.config[3].roleIds=7",
        "brasanor.cube.api-auth.config[3].applicationIds=100"})
@AutoConfigureMockMvc
class ApiAuthStarterTest {

    // The exact denial body; content().string compares the whole text, so field order and spacing
    // must match character for character.
    private static final String FORBIDDEN = "{\"resultCode\":403,\"resultMsg\":\"user unauthorized\"}";

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {

        /** The user center's roles: user 1 has role 7, user 2 role 8. */
        @Bean
        IRoleQueryApi roleQueryApi() {
            // Replaces the Feign client with a lambda, so no user center is contacted and the role
            // lookup never fails.
            Map<Long, List<Long>> roles = new HashMap<>();
            roles.put(1L, Collections.singletonList(7L));
            roles.put(2L, Arrays.asList(8L));
            // Any user id other than 1 or 2 gets an empty list rather than null, so such a user
            // holds no role.
            return userId -> new RestResponse<>(roles.getOrDefault(userId, Collections.emptyList()));
        }

        @RestController
        static class Api {
            @GetMapping("/orders/{id}")
            String order(@PathVariable("id") Long id) {
                return "order " + id;
            }

            @PostMapping("/orders")
            String add() {
                return "added";
            }

            @PostMapping("/orders/{id}/pay")
            String pay(@PathVariable("id") Long id) {
                return "paid " + id;
            }

            @GetMapping("/admin/users/{id}")
            String admin(@PathVariable("id") Long id) {
                return "user " + id;
            }

            @GetMapping("/public")
            String open() {
                return "open";
            }
        }
    }

    @Autowired
    private MockMvc mvc;

    // A null id means the header is left off entirely rather than sent empty. A denied request
    // must return both status 403 and the FORBIDDEN body.
    private void expect(Long userId, Long applicationId, MockHttpServletRequestBuilder request, boolean allowed) throws Exception {
        if (userId != null) {
            request.header(ServiceContext.USER_ID, userId);
        }
        if (applicationId != null) {
            request.header(ServiceContext.APPLICATION_ID, applicationId);
        }
        if (allowed) {
            mvc.perform(request).andExpect(status().isOk());
        } else {
            mvc.perform(request).andExpect(status().isForbidden()).andExpect(content().string(FORBIDDEN));
        }
    }

    @Test
    void aRolePathAdmitsOnlyUsersWithAGrantedRole() throws Exception {
        // Rule 0 (type 1, roles 7 and 9): user 1 holds 7 and passes; user 2 holds only 8 and is
        // refused.
        expect(1L, null, get("/orders/5"), true);
        expect(2L, null, get("/orders/5"), false);
        // The same refused user passes once the request is marked as coming from Feign, so that
        // mark skips the role check.
        expect(2L, null, get("/orders/5").header(ContextConstants.KEY_REQ_SOURCE, ContextConstants.REQ_SOURCE_FEIGN), true);
        expect(2L, null, get("/public"), true);
    }

    @Test
    void aWildcardTemplatePathAdmitsOnlyGrantedApplicationTemplates() throws Exception {
        expect(null, 100L, get("/admin/users/3"), true);
        expect(1L, 101L, get("/admin/users/3"), false);
        expect(1L, null, get("/admin/users/3"), false);
    }

    @Test
    void roleOrTemplateNeedsOneAndRoleAndTemplateNeedsBoth() throws Exception {
        // Rule 2 (type 3, role 7 or template 100): user 2 passes through template 100 and user 1
        // passes through role 7 despite template 101. User 2 with template 101 has neither and is
        // refused.
        expect(2L, 100L, post("/orders"), true);
        expect(1L, 101L, post("/orders"), true);
        expect(2L, 101L, post("/orders"), false);
        // Rule 3 (type 4, role 7 and template 100): only user 1 with template 100 holds both;
        // losing either one is refused.
        expect(1L, 100L, post("/orders/5/pay"), true);
        expect(1L, 101L, post("/orders/5/pay"), false);
        expect(2L, 100L, post("/orders/5/pay"), false);
    }
}
