/*
 * Checks how the bundle readers merge the META-INF/bundle-*.json files of each classpath root into
 * bundles keyed groupId_artifactId_version. Each test builds module folders under a temp
 * directory. It runs the readers inside withClasspath, so they see only those folders. It then
 * looks bundles up by key.
 */
package com.brasanor.cube.starter.bundle.reader;

import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/**
 * How the readers take the META-INF/bundle-*.json of every module on the classpath: per bundle, with the
 * coordinates of the module's pom when a file (bundle-api.json) has none, and the domain-event settings only of
 * bundles that are loaded.
 */
class BundleReaderTest {

    @TempDir
    Path modules;

    @Test
    void anApiFileWithoutCoordinatesTakesThoseOfItsModulePom() throws Exception {
        Path shop = module("shop-api");
        // The path resolves to modules/shop-api/pom.xml and write normalizes it. groupId g and
        // version 1.2 come from the parent, so the module's key is g_shop-api_1.2, the same key
        // bundle-dto.json names, which merges both files into one bundle.
        write(shop.resolve("../../pom.xml"), "<project><modelVersion>4.0.0</modelVersion><parent><groupId>g</groupId><artifactId>shop</artifactId>"
                + "<version>1.2</version></parent><artifactId>shop-api</artifactId></project>");
        write(shop.resolve("META-INF/bundle-api.json"), "{\"centerCode\":\"shop\",\"apiList\":[{\"groupName\":\"IShopApi\",\"paths\":[]}],"
                + "\"bases\":[{\"domain\":\"trade\"}]}");
        write(shop.resolve("META-INF/bundle-dto.json"), "{\"groupId\":\"g\",\"artifactId\":\"shop-api\",\"version\":\"1.2\",\"dtos\":[{\"code\":\"ShopDto\"}]}");

        Map<String, BundleDescRespDto> bundles = withClasspath(() -> new BundleDescReader().process(false, false, false, false, false), shop);

        BundleDescRespDto bundle = bundles.get("g_shop-api_1.2");
        assertEquals(1, bundles.size(), "the api and dto files of one module are one bundle");
        assertEquals("IShopApi", bundle.getApis().get(0).getGroupName());
        assertEquals("ShopDto", bundle.getDtos().get(0).getCode());
        // The api reader takes the domain from the file's bases entry, "trade".
        BundleApisRespDto apis = withClasspath(() -> new BundleApiReader().process(false), shop).get("g_shop-api_1.2");
        assertEquals("trade", apis.getDomain());
    }

    @Test
    void domainEventSettingsAreReadOnlyForLoadedBundles() throws Exception {
        Path loaded = module("order-service");
        write(loaded.resolve("META-INF/bundle-base.json"), "{\"groupId\":\"g\",\"artifactId\":\"order-service\",\"version\":\"1\"}");
        write(loaded.resolve("META-INF/bundle-setting-domain-event.json"), settings("order-service", "ORDER_PAID"));
        Path absent = module("stock-event");
        write(absent.resolve("META-INF/bundle-setting-domain-event.json"), settings("stock-event", "STOCK_LOCKED"));
        write(absent.resolve("META-INF/bundle-setting.json"), settings("stock-event", "STOCK_LIMIT"));
        Path extra = module("pay-event");
        write(extra.resolve("META-INF/bundle-setting-domain-event.json"), settings("pay-event", "PAY_DONE"));

        // A static set shared by all readers; pay-event has no bundle-base.json and counts as
        // loaded only through it. It is reset at the end so later tests start empty.
        BundleBaseReader.initExtraBundleLoadedSet(Collections.singletonList("pay-event"));
        Map<String, BundleBaseSettingRespDto> settings = withClasspath(() -> {
            // The base reader runs first, in the same class loader, so the setting reader can tell
            // which bundles are loaded.
            new BundleBaseReader().process(false);
            return new BundleSettingReader().process(true);
        }, loaded, absent, extra);

        assertEquals("ORDER_PAID", settings.get("g_order-service_1").getSettings().get(0).getCode());
        assertEquals("PAY_DONE", settings.get("g_pay-event_1").getSettings().get(0).getCode());
        // stock-event has no bundle-base.json and is not in the extra set, so its domain-event
        // file is skipped and only bundle-setting.json's STOCK_LIMIT remains.
        assertEquals(1, settings.get("g_stock-event_1").getSettings().size(), "only the plain settings of a bundle that is not loaded");
        assertEquals("STOCK_LIMIT", settings.get("g_stock-event_1").getSettings().get(0).getCode());
        assertFalse(withClasspath(() -> new BundleSettingReader().process(false), absent).get("g_stock-event_1").getSettings().isEmpty());
        BundleBaseReader.initExtraBundleLoadedSet(Collections.emptyList());
    }

    /**
     * Every bundle built here has group g and version 1, so its key is g_<artifactId>_1.
     */
    private static String settings(String artifactId, String code) {
        return "{\"groupId\":\"g\",\"artifactId\":\"" + artifactId + "\",\"version\":\"1\",\"settings\":[{\"code\":\"" + code + "\",\"valueType\":32}]}";
    }

    private Path module(String name) throws Exception {
        Path classes = modules.resolve(name).resolve("target/classes");
        Files.createDirectories(classes.resolve("META-INF"));
        return classes;
    }

    private static void write(Path file, String text) throws Exception {
        Files.write(file.normalize(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The loader's parent is null, so resource lookups see only the given folders plus the
     * bootstrap loader, not the test's own classpath. The original context loader is put back even
     * when the read throws.
     */
    private static <T> T withClasspath(Callable<T> read, Path... dirs) throws Exception {
        URL[] urls = new URL[dirs.length];
        for (int i = 0; i < dirs.length; i++) {
            urls[i] = dirs[i].toUri().toURL();
        }
        ClassLoader original = Thread.currentThread().getContextClassLoader();
        try (URLClassLoader loader = new URLClassLoader(urls, null)) {
            Thread.currentThread().setContextClassLoader(loader);
            return read.call();
        } finally {
            Thread.currentThread().setContextClassLoader(original);
        }
    }
}
