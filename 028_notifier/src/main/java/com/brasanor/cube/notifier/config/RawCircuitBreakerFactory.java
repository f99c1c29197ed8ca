/*
 * Provides a Spring Cloud CircuitBreakerFactory whose breakers never open: create returns a new
 * RawCircuitBreaker for any id, no configuration builder is supplied and default configuration is
 * ignored.
 */
package com.brasanor.cube.notifier.config;

import java.util.function.Function;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.client.circuitbreaker.CircuitBreaker;
import org.springframework.cloud.client.circuitbreaker.CircuitBreakerFactory;
import org.springframework.cloud.client.circuitbreaker.ConfigBuilder;

/**
 * 熔断器
 */
public class RawCircuitBreakerFactory extends CircuitBreakerFactory {
    protected static Logger logger = LoggerFactory.getLogger(RawCircuitBreakerFactory.class);

    @Override
    public CircuitBreaker create(final String id) {
        return new RawCircuitBreaker();
    }


    @Override
    protected ConfigBuilder configBuilder(String id) {
        // Returns no builder; nothing in this class reads one.
        return null;
    }

    @Override
    public void configureDefault(final Function defaultConfiguration) {

    }

    /**
     * 不具备熔断功能,异常时记录日志并走fallback
     */
    public static class RawCircuitBreaker implements CircuitBreaker {
        /**
         * Runs the supplier directly; any Exception is logged and answered by the fallback, while
         * Errors are not caught and propagate.
         */
        @Override
        public <T> T run(Supplier<T> toRun, Function<Throwable, T> fallback) {
            try {
                return toRun.get();
            } catch (final Exception e) {
                logger.error("接口调用异常：",e);
                return fallback.apply(e);
            }
        }
    }


}
