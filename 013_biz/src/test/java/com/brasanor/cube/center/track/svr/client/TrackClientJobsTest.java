/*
 * Runs the track center as a whole application on a fixed port. It checks what the track client
 * records for real calls, using the database, the center's REST api and a local fake Zipkin
 * receiver. Each test first creates a template, or calls the logged open api inside a hand-built
 * transaction context. It then waits for the rows or span bodies that are shipped later to appear.
 * Static fields are set up in the order they are declared, so the span list, the Zipkin server and
 * the port all exist before Spring reads the dynamic properties. Names and ids come from
 * System.nanoTime so that tests sharing one database don't match each other's rows.
 */
package com.brasanor.cube.center.track.svr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.center.track.api.query.ITransactionProcessTemplateQueryApi;
import com.brasanor.cube.center.track.svr.TrackCenterTestBase;
import com.brasanor.cube.component.track.commons.aspect.annotation.OpenApiExecuteLog;
import com.brasanor.cube.component.track.commons.constant.pcp.OpenapiDefineEnum;
import com.brasanor.cube.component.track.commons.utils.ServerContextUtils;
import com.brasanor.cube.component.track.commons.vo.TransactionVo;
import com.brasanor.huieryun.cache.api.ICacheService;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.TestConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.StreamUtils;

/**
 * The track center with the track client as its settings start it (the default, asynchronous
 * collector, drained every 10 s), retry switched on and polled every second; the Feign clients of
 * the track api point at this center (on a port chosen before it starts), and the Zipkin host is a
 * receiver that keeps every posted body.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/cube_test",
        "spring.application.name=track-client-test",
        "transaction.track.client.retry.enable=true",
        "track.client.cron.retry=* * * * * ?"})
class TrackClientJobsTest extends TrackCenterTestBase {

    // Holds the bodies posted to the fake Zipkin endpoint. It is a copy-on-write list because the
    // server's handler thread appends to it while test threads stream over it.
    static final List<String> SPANS = new CopyOnWriteArrayList<>();

    // Bound to an ephemeral loopback port when the class loads, so its port is known before the
    // dynamic properties below are read.
    private static final HttpServer ZIPKIN = startZipkin();

    // Picked once per class load. The same value becomes server.port and the api base URL, so the
    // application's api clients call back into this same instance.
    private static final int PORT = freePort();

    // The fully qualified class of the template query implementation. It is matched against
    // node_api_class to find the node that a template read creates.
    private static final String GATE = "com.brasanor.cube.center.track.biz.apiimpl.query.TransactionProcessTemplateQueryApiImpl";

    @Autowired
    ITransactionProcessTemplateQueryApi templateQueryApi;

    @Autowired
    PushApi pushApi;

    @Autowired
    ICacheService redis;

    @DynamicPropertySource
    static void zipkinHost(DynamicPropertyRegistry registry) {
        // These three values point span shipping at the fake receiver, and point both the server
        // and the api clients at PORT, so Feign calls from the center reach the same running
        // instance.
        registry.add("transaction.track.client.zipkin-host", () -> "http://127.0.0.1:" + ZIPKIN.getAddress().getPort());
        registry.add("server.port", () -> PORT);
        registry.add("yundt.cube.center.track.api", () -> "http://127.0.0.1:" + PORT);
    }

    @Test
    void readingATemplateRecordsATransactionWithItsNodeAndBizData() {
        long templateId = template();
        long transactionId = tracedTransaction(templateId);

        // The lambda answers null until the gate node has a record with a business result. The
        // join picks that record out of all the transaction's nodes.
        Map<String, Object> gate = await(() -> one("select r.biz_params, r.biz_result, r.node_status, n.node_type from tt_transaction_node n"
                + " join tt_transaction_node_record r on r.node_id = n.id where n.transaction_id = ? and n.node_api_class = ? and r.biz_result is not null", transactionId, GATE));
        // Node type 1 and status 4 are the values stored for this node. requestBody holds the
        // template id as text, so id 42 gives "42".
        assertEquals(1, ((Number) gate.get("node_type")).intValue());
        assertEquals(4, ((Number) gate.get("node_status")).intValue());
        JSONObject params = JSON.parseObject((String) gate.get("biz_params"));
        assertEquals(Long.toString(templateId), params.getString("requestBody"));
        assertEquals("addTransactionProcessTemplate", params.getString("transaction.track.node.biz.code"));
        JSONObject result = JSON.parseObject((String) gate.get("biz_result"));
        assertEquals("0", result.getString("resultCode"));
        assertEquals(templateId, result.getJSONObject("responseBody").getLongValue("id"));

        // Keeps answering null while the transaction read over REST has any status other than 4,
        // so the name is only checked on a transaction in that state.
        JSONObject read = await(() -> Optional.of(JSON.parseObject(rest.getForObject("/v1/track/" + transactionId, String.class)).getJSONObject("data"))
                .filter(transaction -> transaction.getIntValue("transactionStatus") == 4).orElse(null));
        assertEquals(GATE + ".queryById", read.getString("transactionName"));
        // The node code joins the application name, the gate class, the method and the version
        // with underscores. The filter JSON is passed as a URI variable so that its braces are
        // expanded as a value rather than read as template placeholders.
        JSONObject records = JSON.parseObject(rest.getForObject("/v1/track/node/record/page?filter={f}", String.class,
                "{\"nodeCode\":\"track-client-test_" + GATE + "_queryById_1.0.0\"}")).getJSONObject("data");
        // The check is >= 1 rather than an exact count because every template read adds another
        // record with this same node code.
        assertTrue(records.getIntValue("total") >= 1);
    }

    @Test
    void theOpenApiExecuteLogCallIsRoutedToAnOpenApiLogOfT001() {
        long templateId = template();
        tracedTransaction(templateId);
        // The open api log is keyed by the template id as its business number, so this lookup
        // finds the log written during this read.
        Map<String, Object> log = await(() -> one("select api_code, biz_params from tt_pcp_openapi_log where api_biz_no = ?", Long.toString(templateId)));
        assertEquals("T001", log.get("api_code"));
        assertEquals("CSP", JSON.parseObject((String) log.get("biz_params")).getString("apiSystemCode"));
    }

    @Test
    void aFeignCallCarriesTheTraceIntoTheReceivingService() {
        long templateId = template();
        // The overall id comes from nanoTime to keep the row unique; the process transaction takes
        // overall + 1.
        long overall = System.nanoTime();
        TransactionVo overallVo = new TransactionVo();
        overallVo.setId(overall);
        overallVo.setTransactionSort(1L);
        TransactionVo processVo = new TransactionVo();
        processVo.setId(overall + 1);
        processVo.setTransactionSort(2L);
        // queryById goes through the Feign client to this same server, so the receiving side
        // records its own transaction under the same overall id.
        inTransaction(overallVo, processVo, () -> assertEquals(templateId, templateQueryApi.queryById(templateId).getData().getId()));
        Map<String, Object> received = await(() -> one("select parent_transaction_id, transaction_sort from tt_transaction where over_transaction_id = ?", overall));
        assertEquals(overall + 1, ((Number) received.get("parent_transaction_id")).longValue());
        // The receiver's parent is the caller's process transaction (overall + 1), and its sort is
        // one past the caller's: process sort 2 gives 3.
        assertEquals(3L, ((Number) received.get("transaction_sort")).longValue());
    }

    @Test
    void theAsyncCollectorShipsTheTraceAndItsSpansReachZipkin() {
        long transactionId = tracedTransaction(template());
        // Trace ids are 16 digits of zero-padded lower hex, so transaction id 255 gives
        // 00000000000000ff.
        String traceId = String.format("%016x", transactionId);
        // Only the first posted body that contains this trace id is parsed, and only its first
        // span is checked.
        String span = await(() -> SPANS.stream().filter(body -> body.contains(traceId)).findFirst().orElse(null));
        JSONArray spans = JSON.parseArray(span);
        JSONObject gate = spans.getJSONObject(0);
        assertEquals(traceId, gate.getString("traceId"));
        assertEquals(16, gate.getString("id").length());
        assertEquals("track-client-test", gate.getJSONObject("localEndpoint").getString("serviceName"));
        // The gate span is accepted from either side of the call, so both kinds pass.
        assertTrue(gate.getString("kind").equals("SERVER") || gate.getString("kind").equals("CLIENT"));

        // a span lasts as long as its node's call (push takes 20 ms at least), in microseconds like its timestamp
        long transactionOfPush = pushInATransaction("SO-" + System.nanoTime(), 1);
        String pushed = await(() -> SPANS.stream().filter(body -> body.contains(String.format("%016x", transactionOfPush))).findFirst().orElse(null));
        long duration = JSON.parseArray(pushed).getJSONObject(0).getLongValue("duration");
        // In microseconds a 20 ms call gives 20000 or more. A millisecond value (about 20) fails
        // the lower bound, and a nanosecond value (20000000 or more) fails the upper one.
        assertTrue(duration >= 20000 && duration < 20000000, pushed);
    }

    @Test
    void aRetryLogIsPolledLockedReInvokedWithItsParamsAndFinished() {
        String orderNo = "SO-" + System.nanoTime();
        // Quantity 3 is the parameter that the retry has to replay.
        pushInATransaction(orderNo, 3);
        Long logId = await(() -> jdbc.queryForList("select id from tt_pcp_openapi_log where api_biz_no = ?", Long.class, orderNo).stream().findFirst().orElse(null));
        // Asks the center to retry the logged call. The result of the retry is then awaited from
        // the retry log table.
        assertEquals("0", JSON.parseObject(rest.postForObject("/v1/track/openapi/log/retry/" + logId, null, String.class)).getString("resultCode"));

        // Waits for the retry log of the same node record to reach status 3 with both its execute
        // time and finish time set.
        Map<String, Object> retry = await(() -> one("select retry_execute_time, retry_finnish_time from tt_transaction_retry_log"
                + " where node_record_id = (select node_record_id from tt_pcp_openapi_log where id = ?) and retry_status = 3", logId));
        assertTrue(retry.get("retry_execute_time") != null && retry.get("retry_finnish_time") != null);
        // There must be exactly two calls for this order, both with quantity 3: the original push
        // and the re-invocation with the stored params.
        assertEquals(Arrays.asList(orderNo + ":3", orderNo + ":3"), PushApi.CALLS.stream().filter(call -> call.startsWith(orderNo)).collect(Collectors.toList()));
        // The lock keyed by TRACK_RETRY_SIGNAL_LOCK plus the node record id must be gone once the
        // retry has finished.
        assertEquals(null, redis.getCache("TRACK_RETRY_SIGNAL_LOCK" + jdbc.queryForObject("select node_record_id from tt_pcp_openapi_log where id = ?", Long.class, logId), String.class));
    }

    /** calls the open api inside a transaction of the track context; answers the transaction's id */
    private long pushInATransaction(String orderNo, int quantity) {
        TransactionVo transaction = new TransactionVo();
        transaction.setId(System.nanoTime());
        transaction.setTransactionSort(1L);
        // The same vo serves as both the overall and the process transaction, so the returned id
        // is the id of both.
        inTransaction(transaction, transaction, () -> pushApi.push(orderNo, quantity));
        return transaction.getId();
    }

    /** runs a call with the given overall and process transactions in the track context */
    private static void inTransaction(TransactionVo overall, TransactionVo process, Runnable call) {
        // Both entries are set before the call. The finally block removes them even when the call
        // throws, so nothing stays on this thread for later tests.
        ServerContextUtils.set("transaction.overall", overall);
        ServerContextUtils.set("transaction.process", process);
        try {
            call.run();
        } finally {
            ServerContextUtils.remove("transaction.overall");
            ServerContextUtils.remove("transaction.process");
        }
    }

    /** An open api of this service whose calls are logged; the retry re-invokes it. */
    public static class PushApi {
        /**
         * Static so that every call to any instance is recorded, including the retry's
         * re-invocation. It is copy-on-write because calls and reads can overlap.
         */
        static final List<String> CALLS = new CopyOnWriteArrayList<>();

        /**
         * The business number is taken from the orderNo argument, so the log's api_biz_no equals
         * the order number.
         */
        @OpenApiExecuteLog(apiBizNo = "#orderNo", openapiDefine = OpenapiDefineEnum.T001)
        public String push(String orderNo, Integer quantity) {
            try {
                // The sleep gives the call a known minimum length, which the span duration check
                // relies on.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it; the call then still
                // records itself and answers "ok".
                Thread.currentThread().interrupt();
            }
            CALLS.add(orderNo + ":" + quantity);
            return "ok";
        }
    }

    @TestConfiguration
    static class PushApiConfig {
        /**
         * Exposed as a bean so that the test autowires the container-managed instance rather than
         * a plain object.
         */
        @Bean
        PushApi pushApi() {
            return new PushApi();
        }
    }

    private long template() {
        // A nanoTime suffix keeps each template name unique; the value add answers is used as the
        // new template's id.
        return add("/v1/track/process/template", "{\"processTemplateName\":\"client-" + System.nanoTime() + "\"}");
    }

    /** Reads a template over HTTP and returns the id of the transaction that the read opened. */
    private long tracedTransaction(long templateId) {
        // The GET goes through the gate class, which opens the traced transaction. The id check
        // proves the read reached the new template.
        JSONObject read = JSON.parseObject(rest.getForObject("/v1/track/process/template/" + templateId, String.class));
        assertEquals(templateId, read.getJSONObject("data").getLongValue("id"));
        // Finds the gate node whose recorded method params are the JSON array of the id, so id 42
        // matches "[42]". It answers null until such a row exists.
        return await(() -> jdbc.queryForList("select n.transaction_id from tt_transaction_node n join tt_transaction_node_record r on r.node_id = n.id"
                + " where n.node_api_class = ? and r.node_api_method_params = ?", Long.class, GATE, "[" + templateId + "]").stream().findFirst().orElse(null));
    }

    private Map<String, Object> one(String sql, Object... args) {
        List<Map<String, Object>> rows = jdbc.queryForList(sql, args);
        // Returning null instead of an empty map lets await lambdas tell a missing row from a
        // found one. When there are several rows, only the first is used.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int freePort() {
        // Port 0 makes the OS pick a free port; the socket is closed again before the port is
        // handed out.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpServer startZipkin() {
        try {
            // Port 0 asks for an ephemeral port, and backlog 0 asks for the system default.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/api/v2/spans", exchange -> {
                try (InputStream in = exchange.getRequestBody()) {
                    SPANS.add(StreamUtils.copyToString(in, StandardCharsets.UTF_8));
                }
                // Status 202 with length -1 sends no body. The request body has already been read
                // in full above.
                exchange.sendResponseHeaders(202, -1);
                exchange.close();
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
