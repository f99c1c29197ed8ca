/*
 * Boots the application on a fixed free port with the enhance starter enabled and checks the two
 * ways an @XmetaApi interface is exposed. greet.center.url points at this same server, so the
 * Feign client for IRemoteGreetApi calls the controller generated for IGreetApi. The last test
 * starts two more contexts on random ports in the same JVM, closing each one, to show that the
 * implemented API is still served there.
 */
package com.brasanor.cube.test.yira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brasanor.cube.framework.yira.annotation.XmetaApiScan;
import com.brasanor.cube.framework.yira.support.XmetaApiEnhanceBeanRegistrar;
import com.brasanor.cube.test.yira.api.IGreetApi;
import com.brasanor.cube.test.yira.api.IRemoteGreetApi;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.client.RestTemplate;

/**
 * The api-enhance starter, loaded through its spring.factories (cube.xmeta.enhance.enabled=true) into a program that
 * names its api package with @XmetaApiScan: an @XmetaApi interface with an implementation is served as a generated REST
 * controller, one without gets a Feign client (here pointed at this program itself).
 */
@SpringBootTest(classes = XmetaApiEnhanceTest.App.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = "cube.xmeta.enhance.enabled=true")
class XmetaApiEnhanceTest {

    /**
     * Chosen once before the context starts, so server.port and greet.center.url can share the
     * value; with port 0 the URL could not be known in advance.
     */
    static final int PORT = freePort();

    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) {
        registry.add("server.port", () -> PORT);
        // Host and port only, without a scheme, is the form this setting takes here.
        registry.add("greet.center.url", () -> "127.0.0.1:" + PORT);
    }

    static int freePort() {
        // Binding port 0 lets the system pick a free port, and try-with-resources closes the
        // socket so the server can bind that port afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration
    @XmetaApiScan(basePackages = "com.brasanor.cube.test.yira.api")
    static class App {
    }

    @Autowired
    TestRestTemplate rest;

    @Autowired
    IRemoteGreetApi remoteGreetApi;

    @Test
    void implementedApiIsServedUnderItsVersionedPath() {
        assertEquals("hello ann", rest.getForObject("/v1/greet/hello?name=ann", String.class));
        // The registrar keeps the provider interfaces it read, and IGreetApi must be among them
        // for its controller to exist.
        assertTrue(XmetaApiEnhanceBeanRegistrar.readXMetaProviderApis().contains(IGreetApi.class));
    }

    @Test
    void apiWithoutImplementationIsCalledThroughAFeignClient() {
        assertEquals("hello bob", remoteGreetApi.hello("bob"));
    }

    @Test
    void furtherContextsInTheSameJvmAlsoServeTheImplementedApi() {
        // two more: a context that finds its scan package taken falls back to App's package, which holds it too
        for (int i = 0; i < 2; i++) {
            // server.port=0 gives each extra context its own port, so it does not clash with the
            // test context running on PORT.
            try (ConfigurableApplicationContext other = new SpringApplicationBuilder(App.class).properties(
                    "cube.xmeta.enhance.enabled=true", "greet.center.url=127.0.0.1:" + PORT, "server.port=0").run()) {
                // The actual port is only known once the web server has started, so it is read
                // from the running context.
                int port = ((WebServerApplicationContext) other).getWebServer().getPort();
                assertEquals("hello cy", new RestTemplate().getForObject("http://127.0.0.1:" + port + "/v1/greet/hello?name=cy", String.class));
            }
        }
    }
}
