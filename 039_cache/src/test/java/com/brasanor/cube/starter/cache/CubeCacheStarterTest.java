/*
 * Exercises the auto-configured ICacheService against a local Redis. A raw Jedis client checks
 * each effect by reading the prefixed keys directly. Each test instance gets a random key and its
 * own Jedis connection. The cleanup after each test deletes both key forms the tests write and
 * closes that connection.
 */
package com.brasanor.cube.starter.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasanor.huieryun.cache.api.ICacheService;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;

import redis.clients.jedis.Jedis;

/**
 * The cache starter, loaded through its spring.factories, against the local Redis: the bean
 * "cacheService" keeps every value under the "<app>-<profile>" prefix.
 */
@SpringBootTest(classes = CubeCacheStarterTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.NONE,
        properties = {
                "spring.application.name=cache-starter-test",
                "cube.global.profile=it",
                "huieryun.cacheregistryvo.host=127.0.0.1",
                "huieryun.cacheregistryvo.port=6379"})
class CubeCacheStarterTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class App {
    }

    public static class Item {
        private String code;
        private Integer num;

        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public Integer getNum() { return num; }
        public void setNum(Integer num) { this.num = num; }
    }

    @Autowired
    private ICacheService cacheService;

    // Random for each test instance, so tests and runs do not share Redis keys.
    private final String key = "k-" + UUID.randomUUID();

    // Bypasses the service's prefix, so it must name full keys starting with
    // cache-starter-test-it:.
    private final Jedis redis = new Jedis("127.0.0.1", 6379);

    @AfterEach
    void cleanUp() {
        // Deletes the plain key and its form under the grp group.
        redis.del("cache-starter-test-it:" + key, "cache-starter-test-it:grp:" + key);
        redis.close();
    }

    private static Item item(String code, int num) {
        Item item = new Item();
        item.setCode(code);
        item.setNum(num);
        return item;
    }

    @Test
    void valuesAreKeptOnRedisUnderTheAppAndProfilePrefix() {
        cacheService.setCache(key, item("A1", 3));
        assertTrue(redis.exists("cache-starter-test-it:" + key));
        assertEquals("A1", cacheService.getCache(key, Item.class).getCode());
        // -1 is Redis's answer for a key that exists without an expiry, and setCache without
        // seconds sets none.
        assertEquals(-1L, cacheService.getToLiveTime(key));

        // Overwrites the same key with a list and 60 seconds to live.
        cacheService.setCache(key, Arrays.asList(item("A1", 1), item("B2", 2)), 60);
        List<Item> items = cacheService.getList(key, Item.class);
        assertEquals(2, items.size());
        assertEquals(Integer.valueOf(2), items.get(1).getNum());
        long ttl = cacheService.getToLiveTime(key);
        // Read right after setting 60, so the remaining time is above 0 and at most 60.
        assertTrue(ttl > 0 && ttl <= 60, "ttl " + ttl);

        cacheService.delCache(key);
        assertNull(cacheService.getCache(key, Item.class));

        cacheService.setCache("grp:" + key, "token-1");
        // Reading with group grp and the key finds the value written as grp: followed by the key,
        // so a group is joined to the key with a colon.
        assertEquals("token-1", cacheService.getCache("grp", key, String.class));
    }

    @Test
    void countersAndGuardsWorkAsTheServicesUseThem() {
        // NoGenerateUtil: a daily counter that expires at a given time (milliseconds)
        assertEquals(1L, cacheService.incrBy(key, 1L));
        // incrBy returns the new total: 1, then 1 + 2 = 3.
        assertEquals(3L, cacheService.incrBy(key, 2L));
        // expireAt takes epoch milliseconds here. A deadline 120000 ms ahead reads back as a TTL
        // between 100 and 120 seconds.
        cacheService.expireAt(key, System.currentTimeMillis() + 120_000L);
        long ttl = cacheService.getToLiveTime(key);
        assertTrue(ttl > 100 && ttl <= 120, "ttl " + ttl);
        cacheService.delCache(key);

        // TrackRetrySignalScheduled: setnx as a guard, its value read back as a string
        assertEquals(1L, cacheService.setnx(key, "owner-1"));
        // The second setnx finds the key taken, returns 0 and leaves owner-1 in place.
        assertEquals(0L, cacheService.setnx(key, "owner-2"));
        assertEquals("owner-1", cacheService.getCache(key, String.class));
    }
}
