/*
 * Registers the consumer module's beans and scans only when the property
 * bundle.materiel.consume.enabled is true or not set at all. The nested configuration scans the
 * consumer package for Spring components and the mapper package for MyBatis mappers.
 * AutoConfigurationExcludeFilter keeps auto-configuration classes out of the component scan. Each
 * bean method backs off when the application already defines a bean of that type, so an
 * application can supply its own instance.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer;

import com.brasanor.cube.starter.bundle.fallback.MqBootFeignFallbackFactory;
import com.brasanor.cube.starter.bundle.materiel.consumer.config.BundleBootMqConsumerConfig;
import com.brasanor.cube.starter.bundle.materiel.consumer.config.StarterBatchUpdateSizeConfig;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.AutoConfigurationExcludeFilter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;

/**
 * 自动化装配
 *
 */
@Configuration
public class BundleMaterielConsumerAutoConfiguration {


    /**
     * With matchIfMissing true, the module is on by default; only an explicit value other than
     * "true" skips the whole nested class, including both scans and all three beans.
     */
    @ConditionalOnProperty(prefix = "bundle.materiel.consume", name = {"enabled"}, havingValue = "true", matchIfMissing = true)
    @MapperScan({"com.brasanor.cube.starter.bundle.materiel.consumer.mapper"})
    @ComponentScan(value = {"com.brasanor.cube.starter.bundle.materiel.consumer"}, excludeFilters = @ComponentScan.Filter(type = FilterType.CUSTOM, classes = AutoConfigurationExcludeFilter.class))
    @Configuration(
            proxyBeanMethods = false
    )
    public static class BundleMaterielConsumer {

        // Properties under bundle.mq.consume bind onto the returned object's setters, so for
        // example bundle.mq.consume.error-ignore=true sets errorIgnore.
        @Bean
        @ConfigurationProperties(
                prefix = "bundle.mq.consume"
        )
        @ConditionalOnMissingBean({BundleBootMqConsumerConfig.class})
        public BundleBootMqConsumerConfig bundleBootMqConsumerConfig() {
            return new BundleBootMqConsumerConfig();
        }

        // Properties under batch.update.in.join.num bind onto sizeMap and enable, so a sizeMap
        // entry keyed by a table name sets that table's batch size.
        @Bean
        @ConfigurationProperties(
                prefix = "batch.update.in.join.num"
        )
        @ConditionalOnMissingBean({StarterBatchUpdateSizeConfig.class})
        public StarterBatchUpdateSizeConfig starterBatchUpdateSizeConfig() {
            return new StarterBatchUpdateSizeConfig();
        }

        @Bean
        @ConditionalOnMissingBean({MqBootFeignFallbackFactory.class})
        public MqBootFeignFallbackFactory mqBootFeignFallbackFactory() {
            return new MqBootFeignFallbackFactory();
        }

    }

}
