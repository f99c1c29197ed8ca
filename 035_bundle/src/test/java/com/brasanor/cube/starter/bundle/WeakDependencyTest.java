/*
 * Checks that the bundle starter fills a @CubeWeakDependency field. The test starts two non-web
 * contexts, one without a Pricing bean and one with it, and reads the field off the Checkout bean.
 * DataSourceAutoConfiguration is excluded, so neither context needs a database.
 */
package com.brasanor.cube.starter.bundle;

import com.brasanor.cube.starter.bundle.annotate.CubeWeakDependency;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * The weak-dependency job of the bundle starter, loaded through its spring.factories: a @CubeWeakDependency
 * field is injected at start with the installed implementation, or, when none is installed, with a default
 * that does nothing.
 */
class WeakDependencyTest {

    public interface Pricing {
        int price(String sku);
    }

    static class Checkout {
        @CubeWeakDependency
        Pricing pricing;
    }

    @SpringBootConfiguration
    @EnableAutoConfiguration(exclude = DataSourceAutoConfiguration.class)
    static class App {
        @Bean
        Checkout checkout() {
            return new Checkout();
        }
    }

    static class PricingInstalled {
        @Bean
        Pricing pricing() {
            return sku -> sku.length();
        }
    }

    @Test
    void aWeakDependencyGetsTheInstalledBeanOrADefault() {
        try (ConfigurableApplicationContext context = start(App.class)) {
            Pricing pricing = context.getBean(Checkout.class).pricing;
            // The default returns 0 for any input, which shows its int method does nothing.
            assertEquals(0, pricing.price("A-1"));
        }
        try (ConfigurableApplicationContext context = start(App.class, PricingInstalled.class)) {
            // With a bean installed, the field holds that very instance, not a copy or a wrapper:
            // the lambda gives 3, the length of "A-1".
            assertSame(context.getBean(Pricing.class), context.getBean(Checkout.class).pricing);
            assertEquals(3, context.getBean(Checkout.class).pricing.price("A-1"));
        }
    }

    /**
     * Each call builds a new context that the caller must close; the try-with-resources blocks
     * above do this, so the two runs share no beans.
     */
    private static ConfigurableApplicationContext start(Class<?>... sources) {
        return new SpringApplicationBuilder(sources).web(WebApplicationType.NONE)
                .properties("bundle.liquibase.enable=false", "bundle.boot.notity=false", "brasanor.yundt.cube.bundle.reportApiInfoAtStartup=false",
                        "brasanor.cube.mq.registryvo.type=RABBIT", "brasanor.cube.mq.registryvo.host=127.0.0.1",
                        "brasanor.cube.mq.registryvo.user-name=guest", "brasanor.cube.mq.registryvo.password=guest")
                .run();
    }
}
