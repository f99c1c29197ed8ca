package com.brasanor.cube.center.source.svr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.centers.CentersStandinApplication;

/**
 * The started source center on a database of its own (cube_source_test_*, made for each run and dropped at its end), Redis
 * and RabbitMQ, called over HTTP; the other centers are the stand-in server, started once in this JVM with
 * the README's example data (example/centers-data.json).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.application.name=source-center-test")
abstract class SourceCenterTestBase {

    /** one database per run, so that two runs on one machine do not meet */
    static final String DATABASE = "cube_source_test_" + System.currentTimeMillis() % 100000000;

    static final ConfigurableApplicationContext STANDIN = startStandin();

    /** a channel id per test, so that the strategies of one test are not matched by the orders of another */
    private static final AtomicLong CHANNEL = new AtomicLong(System.currentTimeMillis() % 100000 * 100);

    @Autowired
    TestRestTemplate rest;

    @Autowired
    JdbcTemplate jdbc;

    @DynamicPropertySource
    static void standinUrl(DynamicPropertyRegistry registry) {
        // The datasource points at this run's own database, which startStandin has already
        // created.
        registry.add("yundt.cube.center.datasource.jdbc-url", () -> "jdbc:mariadb://127.0.0.1:3306/" + DATABASE);
        registry.add("center.stub.url", () -> "http://127.0.0.1:" + STANDIN.getEnvironment().getProperty("local.server.port"));
    }

    private static ConfigurableApplicationContext startStandin() {
        // The connection has no schema in its URL, because the database does not exist yet.
        try (Connection connection = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "root", "");
             Statement statement = connection.createStatement()) {
            // The database must exist before the context starts. utf8mb4 holds Chinese test values
            // such as 顺丰.
            statement.execute("create database " + DATABASE + " default character set utf8mb4");
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        // The drop runs once at JVM exit, not after each test class.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try (Connection connection = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/", "root", "");
                 Statement statement = connection.createStatement()) {
                statement.execute("drop database if exists " + DATABASE);
            } catch (SQLException e) {
                // the database stays; the next run makes its own
            }
        }));
        // example/centers-data.json supplies the customers, channel warehouse CW1 and other data
        // the tests rely on.
        return CentersStandinApplication.start("--server.port=0", "--standin.data-file=example/centers-data.json");
    }

    static long nextChannel() {
        // The counter starts at (clock ms % 100000) * 100, so a clock ending in 12345 gives
        // 1234500 and the first call returns 1234501. incrementAndGet keeps the values unique
        // across threads.
        return CHANNEL.incrementAndGet();
    }

    /** the answer's body, with its HTTP status under "status" when it is not 200 */
    JSONObject call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // null sends no body, a String is sent as it is, and anything else is turned into JSON by
        // fastjson.
        String json = body == null ? null : body instanceof String ? (String) body : JSON.toJSONString(body);
        // Passing a URI keeps the already encoded filter from being encoded a second time.
        // TestRestTemplate returns a 500 instead of throwing, so its error body with status and
        // message is parsed like any other.
        String answer = rest.exchange(java.net.URI.create(rest.getRootUri() + path), method, new HttpEntity<>(json, headers), String.class).getBody();
        return JSON.parseObject(answer);
    }

    JSONObject post(String path, Object body) {
        return call(HttpMethod.POST, path, body);
    }

    JSONObject put(String path, Object body) {
        return call(HttpMethod.PUT, path, body);
    }

    JSONObject get(String path) {
        return call(HttpMethod.GET, path, null);
    }

    JSONObject delete(String path) {
        return call(HttpMethod.DELETE, path, null);
    }

    /** the data of a successful answer */
    static JSONObject ok(JSONObject answer) {
        // resultCode is compared as the string "0"; on failure the whole answer is shown.
        assertEquals("0", answer.getString("resultCode"), answer.toJSONString());
        return answer;
    }

    static Long id(JSONObject answer) {
        // For an add, data is the new row's id.
        return ok(answer).getLong("data");
    }

    /** a refused call: HTTP 500 whose message holds the given words */
    static void refused(JSONObject answer, String words) {
        // Passing "" as words matches any message, so only the 500 is checked.
        assertEquals(Integer.valueOf(500), answer.getInteger("status"), answer.toJSONString());
        assertTrue(answer.getString("message").contains(words), answer.toJSONString());
    }

    /** a page query's filter parameter (the JSON of a request DTO), encoded for the url */
    static String filter(Object filter) {
        try {
            // URLEncoder turns spaces into '+' and escapes the JSON braces and quotes.
            return java.net.URLEncoder.encode(JSON.toJSONString(filter), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** the total of a page query (path ends with "/") for the filter */
    int total(String path, Object filter) {
        // The total does not depend on pageSize, so filters matching more than 20 rows still count
        // correctly.
        return ok(get(path + "page?filter=" + filter(filter) + "&pageNum=1&pageSize=20")).getJSONObject("data").getIntValue("total");
    }

    /**
     * A record API's plain jobs: the rows are added and the first modified (field to value) at path, read back by id,
     * all found by the page of the filter, and one less once the last is removed; the rows' ids
     */
    java.util.List<Long> addModifyReadPageRemove(String path, Object filter, String field, Object value, JSONObject... rows) {
        // Reads, pages and deletes go to path plus "/" and id, while post and put use path as
        // given.
        String records = path.endsWith("/") ? path : path + "/";
        java.util.List<Long> ids = new java.util.ArrayList<>();
        for (JSONObject row : rows) {
            ids.add(id(post(path, row)));
        }
        // The put carries only id and the one field. The read-back must show the new value.
        ok(put(path, obj("id", ids.get(0), field, value)));
        // The answer is converted to the type of value, so an Integer 4 compares equal to an
        // Integer.
        assertEquals(value, ok(get(records + ids.get(0))).getJSONObject("data").getObject(field, value.getClass()), path);
        assertEquals(rows.length, total(records, filter), path);
        // The last row is removed, so ids.get(0) stays live. With a single row, the modified row
        // itself is removed.
        ok(delete(records + ids.get(rows.length - 1) + "?instanceId=1"));
        assertEquals(rows.length - 1, total(records, filter), path);
        return ids;
    }

    /** a JSON object of key, value pairs */
    static JSONObject obj(Object... keyValues) {
        // true keeps keys in insertion order.
        JSONObject object = new JSONObject(true);
        // Arguments come in pairs of a String key and a value. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            object.put((String) keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    static java.util.List<Object> list(Object... items) {
        // The list has a fixed size; adding to it throws.
        return java.util.Arrays.asList(items);
    }

    /** the seven dimensions a strategy is matched on: channel as given, every other one ALL */
    static JSONObject strategy(String name, int priority, long channelId, Object groups) {
        // The date range covers the tests. Only the channel is SELECT, so a strategy matches only
        // orders of its own channel.
        return obj("clueName", name, "cluePriorityLevel", priority, "clueEnableStatus", "ENABLE",
                "clueEnableStartTime", "2024-01-01", "clueEnableEndTime", "2099-12-31",
                "clueDismantleEnable", "ENABLE", "clueDismantleCount", 3, "itemBlackType", 0,
                "suitChannelList", list(obj("sgSuitType", "HIT_CHANNEL", "sgSuitSelectType", "SELECT", "sgSuitKey", String.valueOf(channelId))),
                "suitWarehouseList", list(all("HIT_WAREHOUSE")), "suitCustomerList", list(all("HIT_CUSTOMER")),
                "suitOrderTypeList", list(all("HIT_ORDER_TYPE")), "suitOrganizationList", list(all("HIT_ORGANIZATION")),
                "suitChannelWarehouseList", list(all("HIT_CHANNEL_WAREHOUSE")), "suitVirtualWarehouseList", list(all("HIT_VIRTUAL_WAREHOUSE")),
                "clueWarehouseGroupActReqDtoList", groups);
    }

    static JSONObject all(String suitType) {
        return obj("sgSuitType", suitType, "sgSuitSelectType", "ALL");
    }

    static JSONObject group(String type, int priority, Object... rules) {
        return obj("warehouseGroupName", type, "warehouseGroupType", type, "warehouseGroupPriorityLevel", priority,
                "enableStatus", "ENABLE", "clueWarehouseGroupRuleReqDtoList", list(rules));
    }

    static JSONObject rule(String code, int proportion) {
        return obj("ruleTypeName", code, "ruleTypeCode", code, "ruleScoreProportion", proportion, "enableStatus", "ENABLE");
    }

    /** an order of the example data's channel warehouse CW1, shipped to Suzhou (320505) */
    static JSONObject order(String linkOrderNo, long channelId, Object... items) {
        // Customer 7001, channel warehouse 31/CW1 and organization 100/ORG1 come from the example
        // data. sgSourceCanSplit 1 lets the order be split.
        return obj("linkOrderNo", linkOrderNo, "linkOrderType", "SALE", "linkOrderChannelId", channelId, "linkOrderChannelCode", "TMALL",
                "linkOrderCustomerId", 7001, "linkOrderChannelWarehouseId", 31, "linkOrderChannelWarehouseCode", "CW1",
                "organizationId", 100, "organizationCode", "ORG1", "sgSourceCanSplit", 1, "orderItemReqDtoList", list(items),
                "orderAddrReqDto", obj("provinceCode", "320000", "cityCode", "320500", "countyCode", "320505"));
    }

    static JSONObject item(String sku, int num) {
        return obj("itemName", sku, "itemCode", sku, "itemSkuCode", sku, "itemNum", num);
    }

    /** the dry run's request (/v1/source/order/opt/check) of the same order */
    static JSONObject check(long channel, String linkOrderNo, Object... items) {
        JSONObject order = order(linkOrderNo, channel, items);
        // The check endpoint reads the Resp DTO names. remove returns the value, so the key is
        // renamed and its content is kept.
        order.put("orderItemRespDtoList", order.remove("orderItemReqDtoList"));
        order.put("orderAddrRespDto", order.remove("orderAddrReqDto"));
        return order;
    }

    /** "warehouse sku batch" -> quantity of the item results */
    static Map<String, Integer> booked(JSONArray results) {
        Map<String, Integer> booked = new TreeMap<>();
        // A null array gives an empty map.
        for (int i = 0; results != null && i < results.size(); i++) {
            JSONObject row = results.getJSONObject(i);
            // Rows with the same warehouse, sku and batch are added together. intValue drops any
            // fraction, so 2.5 counts as 2.
            booked.merge(row.getString("deliveryLogicWarehouseCode") + " " + row.getString("linkItemSkuCode") + " "
                    + row.getString("deliveryItemBatchNo"), row.getBigDecimal("deliveryItemNum").intValue(), Integer::sum);
        }
        return booked;
    }

    /** the booked item results of a sourcing result */
    static Map<String, Integer> booked(JSONObject result) {
        return booked(result.getJSONArray("orderItemResultRespDtoList"));
    }
}
