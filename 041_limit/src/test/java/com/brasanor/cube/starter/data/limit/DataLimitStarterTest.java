/*
 * Starts the program on a random port with one Tomcat thread and seeds two tables before each
 * test. It then drives the starter through HTTP calls to an in-test controller whose MyBatis
 * selects the starter limits. Rules come from a JDK HttpServer started in a static field, so its
 * port is known before the context reads the URL properties.
 */
package com.brasanor.cube.starter.data.limit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brasanor.app.ServiceContext;
import com.brasanor.yundt.cube.meta.service.IMetaService;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The data limit starter, loaded through its spring.factories, against the local MariaDB
 * (cube_test), Redis and an in-test user center on this machine: the selects of a table under
 * control return only the rows of the request user's rules (any one of them; functions such as
 * ${userId} filled in); a user without rules, a table not under control and the skip tables a
 * request names are not limited, and a request's skip tables end with it, also when it ends on the
 * error page (the started server has one thread, so the next request runs where it ran). The user
 * and the skip tables come in the request's headers.
 */
@SpringBootTest(classes = DataLimitStarterTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "server.tomcat.threads.max=1",
        "spring.application.name=data-limit-test",
        "brasanor.cube.starter.data.limit.enable=true",
        "yundt.cube.center.datasource.jdbc-url=jdbc:mariadb://127.0.0.1:3306/cube_test",
        "yundt.cube.center.datasource.jdbc-user-name=root",
        "huieryun.cacheregistryvo.host=127.0.0.1",
        "huieryun.cacheregistryvo.port=6379"})
@ActiveProfiles("springcloud")
class DataLimitStarterTest {

    // Annotated selects, added to the program's MyBatis configuration on first use.
    public interface OrderMapper {
        @Select("SELECT id FROM dl_order ORDER BY id")
        List<Long> ids();

        @Select("SELECT id FROM dl_free ORDER BY id")
        List<Long> freeIds();
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {

        /** The meta center: only dl_order is under data limit control. */
        @Bean
        IMetaService metaService() {
            // A lambda for queryDataLimitTables that names only dl_order, so dl_free stays
            // unlimited.
            return () -> Collections.singleton("dl_order");
        }

        @RestController
        static class OrderApi {
            @Autowired
            private SqlSessionFactory sqlSessionFactoryBean;

            private <T> T query(java.util.function.Function<OrderMapper, T> call) {
                // Registers the mapper on first use only, since MyBatis rejects adding a mapper it
                // already knows.
                if (!sqlSessionFactoryBean.getConfiguration().hasMapper(OrderMapper.class)) {
                    sqlSessionFactoryBean.getConfiguration().addMapper(OrderMapper.class);
                }
                // Each query opens and closes its own session.
                try (SqlSession session = sqlSessionFactoryBean.openSession()) {
                    return call.apply(session.getMapper(OrderMapper.class));
                }
            }

            @GetMapping("/orders")
            List<Long> orders() {
                return query(OrderMapper::ids);
            }

            @GetMapping("/free")
            List<Long> free() {
                return query(OrderMapper::freeIds);
            }

            @GetMapping("/orders/failing")
            List<Long> failing() {
                // Reads first, so the request's skip tables are loaded before the exception ends
                // the request on the error page.
                query(OrderMapper::ids);
                throw new IllegalStateException("failed after reading");
            }
        }
    }

    // Started at class load, before the context, so the property source can give its port.
    private static final HttpServer USER_CENTER = startUserCenter();

    @DynamicPropertySource
    static void userCenterUrl(DynamicPropertyRegistry registry) {
        // Registers the same address under both property names, so whichever one the user center
        // client reads points at this server.
        registry.add("yundt.cube.center.user.api", () -> "http://127.0.0.1:" + USER_CENTER.getAddress().getPort());
        registry.add("brasanor.yundt.cube_base-center-user_api", () -> "http://127.0.0.1:" + USER_CENTER.getAddress().getPort());
    }

    @AfterAll
    static void stop() {
        // stop(0) closes the server without waiting for open exchanges.
        USER_CENTER.stop(0);
    }

    @Autowired
    private TestRestTemplate http;

    @Autowired
    private DataSource dataSource;

    @BeforeEach
    void orders() {
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        // Tables are created on the first run, then emptied and reseeded before each test so the
        // id lists are exact.
        jdbc.execute("CREATE TABLE IF NOT EXISTS dl_order (id BIGINT PRIMARY KEY, owner_id BIGINT, region VARCHAR(20))");
        jdbc.execute("CREATE TABLE IF NOT EXISTS dl_free (id BIGINT PRIMARY KEY, owner_id BIGINT)");
        jdbc.update("DELETE FROM dl_order");
        jdbc.update("DELETE FROM dl_free");
        // Owners and regions are set so that user 1's rules give row 1 (his own) and row 2 (east),
        // while rows 3 and 4 match neither.
        jdbc.update("INSERT INTO dl_order (id, owner_id, region) VALUES (1, 1, 'west'), (2, 2, 'east'), (3, 2, 'west'), (4, 3, 'north')");
        jdbc.update("INSERT INTO dl_free (id, owner_id) VALUES (1, 1), (2, 2)");
    }

    // Sends the user id header and the skip header. With several tables only the last one is sent,
    // because set replaces the header value.
    private ResponseEntity<String> get(Long userId, String path, String... skipTables) {
        HttpHeaders headers = new HttpHeaders();
        headers.set(ServiceContext.USER_ID, String.valueOf(userId));
        for (String table : skipTables) {
            headers.set("yes-data-limit-skip-tables", table);
        }
        return http.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), String.class);
    }

    private String ids(Long userId, String path, String... skipTables) {
        return get(userId, path, skipTables).getBody();
    }

    @Test
    void aUserReadsOnlyTheRowsOfAnyOfHisRules() {
        // For user 1, owner_id = 1 matches row 1 and region = 'east' matches row 2; a row matching
        // either is kept, giving [1,2].
        assertEquals("[1,2]", ids(1L, "/orders"));
        // User 2 gets an empty rule list and so reads every row.
        assertEquals("[1,2,3,4]", ids(2L, "/orders"));
        // dl_free is not under control, so user 1 sees both of its rows although only row 1 is
        // his.
        assertEquals("[1,2]", ids(1L, "/free"));
    }

    @Test
    void skipTablesOfARequestEndWithIt() {
        // Naming dl_order as skipped lifts user 1's rules for this request only.
        assertEquals("[1,2,3,4]", ids(1L, "/orders", "dl_order"));
        // The next request runs on the same single thread and is limited again, so the skip set
        // did not outlive its request.
        assertEquals("[1,2]", ids(1L, "/orders"));
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, get(1L, "/orders/failing", "dl_order").getStatusCode());
        // The same holds after a request that failed after reading: the set is cleared even when
        // the request ends on the error page.
        assertEquals("[1,2]", ids(1L, "/orders"));
    }

    /** User 1: his own orders, or any in the east; other users: no rule. */
    private static HttpServer startUserCenter() {
        try {
            // Port 0 lets the system pick a free port.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/v1/data-limit-rule/user", exchange -> {
                // String.valueOf turns a missing query into the text null, so the checks below
                // need no null test.
                String query = String.valueOf(exchange.getRequestURI().getQuery());
                // Matches userId=1 as a whole parameter, followed either by & or by the end of the
                // query, so userId=10 is not taken for user 1.
                String answer = query.contains("userId=1&") || query.endsWith("userId=1")
                        ? "{\"resultCode\":\"0\",\"data\":{\"ruleList\":[{\"expression\":\"owner_id = ${userId}\"},{\"expression\":\"region = 'east'\"}]}}"
                        : "{\"resultCode\":\"0\",\"data\":{\"ruleList\":[]}}";
                byte[] body = answer.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // The length is the byte count of the UTF-8 body, which the JDK server needs
                // before the body is written.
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
