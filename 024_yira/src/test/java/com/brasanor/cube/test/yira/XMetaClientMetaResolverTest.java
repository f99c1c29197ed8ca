/*
 * Checks how XMetaClientMetaResolver derives paths, versions and service names from @XmetaApi,
 * using a MockEnvironment for placeholders and passing the settings' version in each case.
 */
package com.brasanor.cube.test.yira;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brasanor.cube.framework.yira.support.XmetaApiEnhanceProperties;
import com.brasanor.cube.framework.yira.support.client.resolver.XMetaClientMetaResolver;
import com.brasanor.huieryun.meta.annotation.XmetaApi;

import org.junit.jupiter.api.Test;
import org.springframework.mock.env.MockEnvironment;

/**
 * The path, version and service an @XmetaApi interface is served and called under.
 */
class XMetaClientMetaResolverTest {

    /**
     * No version in the annotation and a trailing slash in the path, so the settings' version is
     * put in front and the slash is dropped.
     */
    @XmetaApi(path = "orders/", group = "${order.group}")
    interface Unversioned {
    }

    /**
     * The value already begins with a version segment, so the path stays as written, while the
     * annotation's own v1 is used as the service version.
     */
    @XmetaApi(value = "/v2/orders", version = "v1")
    interface Versioned {
    }

    private final MockEnvironment environment = new MockEnvironment().withProperty("order.group", "order-center-a");

    private XMetaClientMetaResolver resolver(String version) {
        XmetaApiEnhanceProperties properties = new XmetaApiEnhanceProperties();
        properties.setVersion(version);
        return new XMetaClientMetaResolver(properties, environment);
    }

    @Test
    void pathTakesTheVersionOfTheApiElseOfTheSettingsUnlessItHasOne() {
        assertEquals("/v3/orders", resolver("v3").getPath(null, Unversioned.class));
        assertEquals("/v2/orders", resolver("v3").getPath(null, Versioned.class));
        assertEquals("v1", resolver("v3").getHsfServiceVersion(null, Versioned.class));
        assertEquals("v3", resolver("v3").getHsfServiceVersion(null, Unversioned.class));
    }

    @Test
    void serviceIsTheGroupElseTheName() {
        // The group comes from ${order.group}, resolved through the environment.
        assertEquals("order-center-a", resolver("").getFeignApiName(Unversioned.class));
    }
}
