package com.brasanor.cube.test.extension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brasanor.app.ServiceContext;
import com.brasanor.cube.commons.exceptions.BizException;
import com.brasanor.cube.enhance.CubeResource;
import com.brasanor.cube.enhance.extension.CubeExt;
import com.brasanor.cube.enhance.extension.ICubeExtension;
import com.brasanor.cube.enhance.param.ICubeParam;
import com.brasanor.cube.starter.extension.BizIdContext;
import com.brasanor.cube.starter.extension.config.LocalConfValueProperties;
import com.brasanor.cube.starter.extension.reader.BizConfQueryApiProxy;
import com.brasanor.cube.starter.extension.reader.ConfReader;
import com.brasanor.cube.starter.extension.updater.BizConfUpdaterService;
import com.brasanor.cube.starter.extension.util.ConfReaderUtil;
import com.brasanor.huieryun.starter.localcache.LocalCacheManager;
import com.brasanor.yundt.cube.center.data.api.query.IBizConfQueryApi;
import com.brasanor.yundt.cube.center.data.dto.LocalCacheUpdaterDto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import redis.clients.jedis.Jedis;
import standin.centers.CentersStandinApplication;
import standin.centers.StandinData;

/**
 * The extension starter, loaded through its spring.factories into a small web program with the cache starter (Redis)
 * and the data center's Feign client, which calls the stand-in server (started in this JVM) for runtime settings.
 */
@SpringBootTest(classes = ExtensionStarterTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ExtensionStarterTest {

    /**
     * The time suffix (mod 100000000, at most eight digits) gives each run its own application
     * name, which prefixes the Redis keys matched in the cache test.
     */
    static final String APP = "ext-test-" + System.currentTimeMillis() % 100000000;

    /**
     * Started in the static initializer, before the Spring test context, so its port is known when
     * the settings method registers the data center URL.
     */
    static final ConfigurableApplicationContext STANDIN = CentersStandinApplication.start("--server.port=0");

    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) {
        registry.add("spring.application.name", () -> APP);
        registry.add("huieryun.cacheregistryvo.host", () -> "127.0.0.1");
        // local.server.port is published by the embedded server once it has bound port 0.
        registry.add("yundt.cube.center.data.api", () -> "http://127.0.0.1:" + STANDIN.getEnvironment().getProperty("local.server.port"));
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    @EnableFeignClients(clients = IBizConfQueryApi.class)
    @Import({Shop.class, Hello.class, Hi.class})
    static class App {
    }

    public interface MaxQty extends ICubeParam<Integer> {
    }

    @CubeExt(capabilityCode = "greet", name = "greet", descr = "greet", abortPolicy = CubeExt.AbortPolicy.CONTINUE)
    public interface Greeter extends ICubeExtension {
        String greet(String name);
    }

    /**
     * Records which implementations ran, in call order.
     */
    static final List<String> GREETED = Collections.synchronizedList(new ArrayList<>());

    public static class Hello implements Greeter {
        @Override
        public String greet(String name) {
            GREETED.add("hello");
            return "hello " + name;
        }
    }

    public static class Hi implements Greeter {
        @Override
        public String greet(String name) {
            GREETED.add("hi");
            return "hi " + name;
        }
    }

    /**
     * Neither field is autowired; the starter fills them. maxQty reads the MaxQty setting and
     * greeter dispatches to the implementations set for Greeter.
     */
    public static class Shop {
        @CubeResource
        MaxQty maxQty;

        @CubeResource
        Greeter greeter;
    }

    @Autowired
    Shop shop;

    @Autowired
    BizConfUpdaterService updater;

    @Autowired
    BizConfQueryApiProxy proxy;

    @Autowired
    LocalCacheManager cacheManager;

    @Autowired
    TestRestTemplate rest;

    static final String MAX_QTY = MaxQty.class.getCanonicalName();

    static final String GREETER = Greeter.class.getCanonicalName();

    /** a new request: no attachments of an earlier one, no thread cache */
    static void newRequest() {
        ServiceContext.getContext().removeAttachment("FIRST_REQUEST_RANDOM_VALUE");
        ServiceContext.getContext().removeAttachment("ACTUAL_BID_ID_CODE");
        ConfReader.cleanLocalCache();
    }

    /**
     * One setting row: level is GLOBAL, TENANT or ID; key is null for GLOBAL, a tenant id for
     * TENANT and a business code for ID; values holds one or more strings.
     */
    static Map<String, Object> row(String code, String level, Object key, String... values) {
        Map<String, Object> row = new HashMap<>();
        row.put("code", code);
        row.put("level", level);
        row.put("key", key);
        row.put("values", Arrays.asList(values));
        return row;
    }

    /**
     * Replaces every row on the server; with no arguments, bizConfs becomes an empty list.
     */
    static void settings(Map<String, Object>... rows) {
        Map<String, List<Map<String, Object>>> data = new LinkedHashMap<>();
        data.put("bizConfs", Arrays.asList(rows));
        STANDIN.getBean(StandinData.class).replace(data);
    }

    @BeforeEach
    void setUp() {
        newRequest();
        GREETED.clear();
    }

    @Test
    void parameterIsReadForItsBusinessIdentityElseItsTenantElseGlobally() {
        settings(row(MAX_QTY, "GLOBAL", null, "10"), row(MAX_QTY, "TENANT", 7, "8"), row(MAX_QTY, "ID", "bizA", "3"));

        // bizA has its own ID row, so 3 wins over the tenant's 8 and the global 10.
        assertEquals(Integer.valueOf(3), shop.maxQty.getValue("bizA"));
        newRequest();
        // bizB has no ID row and the request carries no tenant, so the global 10 answers.
        assertEquals(Integer.valueOf(10), shop.maxQty.getValue("bizB"));
        newRequest();
        // the reader of 004's ConfReaderUtil (bean "confReader"); the tenant goes as a nested query parameter
        assertEquals(Integer.valueOf(8), ConfReaderUtil.acquireConfReader().read(MaxQty.class, new BizIdContext().setReqTenantId(7L), null));
        newRequest();
        assertEquals("8", ConfReaderUtil.acquireConfReader().readString(MAX_QTY, new BizIdContext().setReqTenantId(7L)));

        // a setting that no level holds: null (0 as a number), or refused under cube.conf.reader.throw.error
        newRequest();
        String unset = MAX_QTY + ".unset";
        assertNull(ConfReaderUtil.acquireConfReader().readString(unset, new BizIdContext()));
        // readInt turns the missing value into 0, where readString gave null.
        assertEquals(0, ConfReaderUtil.acquireConfReader().readInt(unset, new BizIdContext()));
        // A reader built with the throw flag set refuses the same unset code with a BizException
        // whose message contains the code.
        BizException refused = assertThrows(BizException.class, () -> new ConfReader(proxy, new LocalConfValueProperties(), true).readDecimal(unset, new BizIdContext()));
        assertEquals("参数" + unset + "没有设置对应值", refused.getMessage());
    }

    @Test
    void settingReadAgainInARequestComesFromTheCacheUntilItIsEvicted() {
        settings(row(MAX_QTY, "GLOBAL", null, "10"));
        assertEquals(Integer.valueOf(10), shop.maxQty.getValue());

        settings(row(MAX_QTY, "GLOBAL", null, "20"));
        // No newRequest and no eviction in between, so the cached 10 still answers although the
        // server now holds 20.
        assertEquals(Integer.valueOf(10), shop.maxQty.getValue());

        // the shared copy (Redis) is turned back into its type when this process has none
        cacheManager.getCache("globalConfCache").clear();
        assertEquals(Integer.valueOf(10), shop.maxQty.getValue());
        try (Jedis redis = new Jedis("127.0.0.1", 6379)) {
            assertTrue(redis.keys(APP + "-*:REDIS_KEY_GROUP_PROFILE:globalConfCache:*" + MAX_QTY + "*").size() > 0);
        }

        // The only row is the global one, so removing the code at level 0 evicts it, and the next
        // read reaches the server and gets 20.
        LocalCacheUpdaterDto change = new LocalCacheUpdaterDto();
        change.setSettingCode(MAX_QTY);
        change.setLevel(0);
        updater.removeSetting(change);
        assertEquals(Integer.valueOf(20), shop.maxQty.getValue());
    }

    @Test
    void extensionPointRunsTheImplementationsSetForIt() {
        // The global row lists Hello then Hi, and bizA's row lists only Hi.
        settings(row(GREETER, "GLOBAL", null, Hello.class.getCanonicalName(), Hi.class.getCanonicalName()),
                row(GREETER, "ID", "bizA", Hi.class.getCanonicalName()));

        // serial: every implementation runs, the last one answers
        assertEquals("hi ann", shop.greeter.greet("ann"));
        // Both ran, in the order the global row lists them, and Hi's answer is the one returned.
        assertEquals(Arrays.asList("hello", "hi"), GREETED);

        newRequest();
        GREETED.clear();
        // BIZ_CODE in the service context selects bizA's row, so only Hi runs.
        ServiceContext.getContext().set("BIZ_CODE", "bizA");
        try {
            assertEquals("hi bob", shop.greeter.greet("bob"));
            assertEquals(Collections.singletonList("hi"), GREETED);
        } finally {
            // Removed in finally so that later reads, in this test and in others, do not pick up
            // bizA.
            ServiceContext.getContext().remove("BIZ_CODE");
        }

        // one implementation asked for: the first one set
        newRequest();
        // Asked for one implementation, the reader takes the first entry of the global list,
        // Hello.
        assertTrue(ConfReaderUtil.acquireConfReader().readExtImpl(Greeter.class, new BizIdContext()) instanceof Hello);

        newRequest();
        settings();
        // With no rows at all, no implementation runs and the call answers null.
        assertNull(shop.greeter.greet("cid"));
    }

    @Test
    void extensionPointsAreListedWithTheirImplementations() {
        // Goes through the random port of the running web server. The extensions map is keyed by
        // the interface's canonical name, which is why GREETER serves as the key.
        JSONObject answer = JSON.parseObject(rest.getForObject("/cube/extension/scan/index", String.class));
        assertEquals("0", answer.getString("resultCode"), answer.toJSONString());
        List<String> implementations = answer.getJSONObject("data").getJSONObject("extensions").getJSONArray(GREETER)
                .toJavaList(JSONObject.class).stream().map(impl -> impl.getString("clazz")).sorted()
                .collect(java.util.stream.Collectors.toList());
        // The sort makes the check independent of scan order, and getName gives the nested form
        // with '$' that the "clazz" values carry.
        assertEquals(Arrays.asList(Hello.class.getName(), Hi.class.getName()), implementations);
        assertNotNull(answer.getJSONObject("data").getString("cubeCode"));
    }
}
