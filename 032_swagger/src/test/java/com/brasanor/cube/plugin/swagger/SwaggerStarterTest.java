/*
 * Loads only SwaggerAutoConfiguration in a throwaway context and reads back the bound
 * SwaggerProperties, once with properties set and once with none.
 */
package com.brasanor.cube.plugin.swagger;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

import springfox.documentation.spi.DocumentationType;

/**
 * The swagger starter hands a program its document settings: switched on by the top-level
 * swagger.enabled, the rest bound under brasanor.cube.swagger with their defaults.
 */
class SwaggerStarterTest {

    /**
     * Each run call starts a fresh context from this runner, so the two runs below share no
     * properties.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(SwaggerAutoConfiguration.class));

    @Test
    void theSettingsAreBoundWithTheirSwitch() {
        runner.withPropertyValues("swagger.enabled=true", "brasanor.cube.swagger.title=Order API",
                "brasanor.cube.swagger.base-package=com.example.order").run(context -> {
            SwaggerProperties properties = context.getBean(SwaggerProperties.class);
            assertEquals(Boolean.TRUE, properties.getIsEnable());
            assertEquals("Order API", properties.getTitle());
            assertEquals("com.example.order", properties.getBasePackage());
            // No property here sets the documentation type, so SWAGGER_2 is the default of the
            // properties class.
            assertEquals(DocumentationType.SWAGGER_2, properties.getDocumentationType());
        });
        // With no properties given, the switch reads FALSE rather than null.
        runner.run(context -> assertEquals(Boolean.FALSE, context.getBean(SwaggerProperties.class).getIsEnable()));
    }
}
