/*
 * Builds a Feign client for a given interface and base address on every call, runs the caller's
 * callback against it inside a resilience4j circuit breaker, and turns any failure into a fallback
 * value. The process overloads only fill in defaults and join ip and port into a "host:port"
 * string before delegating to processDefault, which does the work. getApiInstance assembles the
 * client from the Jackson decoder and encoder built here plus timeouts, retry settings, protocol
 * and an optional interceptor from the config. Instances hold no state of their own.
 */
package com.brasanor.cube.notifier.api;

import com.brasanor.cube.notifier.config.NotifierFeignClientConfig;
import com.brasanor.cube.notifier.config.OpenFeignJackDateFormat;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.Feign;
import feign.Request;
import feign.RequestInterceptor;
import feign.Retryer;
import feign.Target;
import feign.codec.Decoder;
import feign.codec.Encoder;

import io.github.resilience4j.circuitbreaker.CircuitBreakerConfig;
import io.github.resilience4j.circuitbreaker.internal.CircuitBreakerStateMachine;
import io.vavr.control.Try;

import java.text.DateFormat;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;

/**
 * feign api 调用封装
 * <RESPONSE> - 接口返回封准message返回对象
 * <FEIGN_CLIENT_API> - 客户端接口
 */
public class RawFeignClientCaller<RESPONSE, FEIGN_CLIENT_API> {

    private static Logger logger = LoggerFactory.getLogger(RawFeignClientCaller.class);

    /**
     * onEvent receives the built client and performs the actual request; fallbackResult supplies
     * the value returned by the default fallback.
     */
    public interface CallBack<RESPONSE, FEIGN_CLIENT_API> {

        /**
         * 事件回调处理
         * @param api       FeignApi
         * @return          Api返回值
         */
        RESPONSE onEvent(FEIGN_CLIENT_API api);

        /**
         * fallback返回值, 默认返回null
         * @return      返回值
         */
        default RESPONSE fallbackResult() {
            return null;
        }
    }

    /**
     * Builds a fresh Jackson ObjectMapper per client and replaces its date format with an
     * OpenFeignJackDateFormat wrapping the original; ResponseEntityDecoder around SpringDecoder
     * lets API methods return ResponseEntity as well as plain bodies.
     */
    public Decoder feignDecoder() {
        ObjectMapper objectMapper = Jackson2ObjectMapperBuilder.json().build();
        DateFormat dateFormat = objectMapper.getDateFormat();
        DateFormat newDateFormat = new OpenFeignJackDateFormat(dateFormat);
        objectMapper.setDateFormat(newDateFormat);
        HttpMessageConverters converters = new HttpMessageConverters(new MappingJackson2HttpMessageConverter(objectMapper));
        return new ResponseEntityDecoder(new SpringDecoder(() -> converters));
    }

    /**
     * The encoder uses a default Jackson converter, so request bodies do not get the wrapped date
     * format the decoder uses.
     */
    public Encoder feignEncoder() {
        HttpMessageConverters converters = new HttpMessageConverters(new MappingJackson2HttpMessageConverter());
        return new SpringEncoder(() -> converters);
    }

    public FEIGN_CLIENT_API getApiInstance(String domainName, Class<FEIGN_CLIENT_API> apiClass, NotifierFeignClientConfig feignClientConfig){
        return getApiInstance(domainName, apiClass, feignClientConfig, null);
    }

    public FEIGN_CLIENT_API getApiInstance(String domainName, Class<FEIGN_CLIENT_API> apiClass, NotifierFeignClientConfig feignClientConfig, RequestInterceptor requestInterceptor){
        // Every option comes from the config: connect and read timeouts with their units,
        // redirects followed, and a Retryer.Default that waits from period up to maxPeriod between
        // at most maxAttempts attempts on retryable errors.
        Feign.Builder builder = Feign.builder()
                .decoder(feignDecoder())
                .encoder(feignEncoder())
                .options(new Request.Options(feignClientConfig.getConnectTimeout(),
                        feignClientConfig.getConnectTimeoutUnit(),
                        feignClientConfig.getReadTimeout(),
                        feignClientConfig.getReadTimeoutUnit(),
                        true))
                .retryer(new Retryer.Default(feignClientConfig.getPeriod(),
                        feignClientConfig.getMaxPeriod(),
                        feignClientConfig.getMaxAttempts()));
        if (requestInterceptor != null) builder.requestInterceptor(requestInterceptor);
        Target.HardCodedTarget<FEIGN_CLIENT_API> target = new Target.HardCodedTarget<FEIGN_CLIENT_API>(apiClass,
                feignClientConfig.getProtocol() + "://" + domainName);
        return builder.target(target);
    }

    /**
     * 接口调用 默认配置
     * @param callBack          回调接口实现
     * @param ip                请求ip
     * @param port              请求port
     * @param apiClass          feign客户端声明
     * @return                  调用结果
     */
    public RESPONSE process(CallBack<RESPONSE, FEIGN_CLIENT_API> callBack, String ip, int port,  Class<FEIGN_CLIENT_API>
            apiClass) {
        return this.process(callBack, ip, port, apiClass, new NotifierFeignClientConfig());
    }

    /**
     * 接口调用 指定配置
     * @param callBack          回调接口实现
     * @param ip                请求ip
     * @param port              请求port
     * @param apiClass          feign客户端声明
     * @param feignClientConfig       feign客户端配置
     * @return                  调用结果
     */
    public RESPONSE process(CallBack<RESPONSE, FEIGN_CLIENT_API> callBack, String ip, int port,  Class<FEIGN_CLIENT_API>
            apiClass, NotifierFeignClientConfig feignClientConfig) {
        return this.processDefault(callBack, ip + ":"+ port, apiClass, feignClientConfig, null, null);
    }

    /**
     * 接口调用 自定义拦截器 eg: 签名
     * @param callBack          回调接口实现
     * @param ip                请求ip
     * @param port              请求port
     * @param apiClass          feign客户端声明
     * @param feignClientConfig       feign客户端配置
     * @param requestInterceptor 请求拦截器
     * @return                  调用结果
     */
    public RESPONSE process(CallBack<RESPONSE, FEIGN_CLIENT_API> callBack, String ip, int port,  Class<FEIGN_CLIENT_API>
            apiClass, NotifierFeignClientConfig feignClientConfig, RequestInterceptor requestInterceptor) {
        return this.processDefault(callBack, ip + ":"+ port, apiClass,
                feignClientConfig, requestInterceptor, null);
    }

    /**
     * 接口调用 默认配置
     * @param callBack          回调接口实现
     * @param domainName        请求域名
     * @param apiClass          feign客户端声明
     * @return                  调用结果
     */
    public  RESPONSE process(CallBack<RESPONSE, FEIGN_CLIENT_API> callBack, String domainName,  Class<FEIGN_CLIENT_API>
            apiClass) {
        return this.processDefault(callBack, domainName, apiClass, new NotifierFeignClientConfig(),
                null, null);
    }

    /**
     * Runs one call: a null fallback is replaced by one that logs the throwable and returns
     * callBack.fallbackResult(). The breaker is named after the API's canonical class name but
     * created per call with default settings, so it starts closed and keeps no failure count
     * between calls.
     */
    public RESPONSE processDefault(CallBack<RESPONSE, FEIGN_CLIENT_API> callBack, String domainName,  Class<FEIGN_CLIENT_API>
            apiClass, NotifierFeignClientConfig feignClientConfig, RequestInterceptor requestInterceptor, Function<? super Throwable, RESPONSE> fallback) {
        if (fallback == null) {
            fallback = throwable -> {
                logger.error("原生feign调用异常：",throwable);
                return callBack.fallbackResult();
            };
        }
        // The copy is needed because fallback is reassigned above and the lambda below may only
        // capture an effectively final variable.
        Function<? super Throwable, RESPONSE> finalFallback = fallback;
        // 熔断器配置
        CircuitBreakerConfig circuitBreakerConfig = CircuitBreakerConfig.ofDefaults();
        CircuitBreakerStateMachine circuitBreakerStateMachine = new CircuitBreakerStateMachine(apiClass.getCanonicalName(), circuitBreakerConfig);
        // 创建请求实例
        FEIGN_CLIENT_API feignClientApi = getApiInstance(domainName, apiClass, feignClientConfig, requestInterceptor);
        // 熔断处理
        Try<RESPONSE> result = Try.ofSupplier(circuitBreakerStateMachine.decorateSupplier(() ->  callBack.onEvent(feignClientApi)));

        // recover replaces a failure with the fallback's value and get unwraps it; a successful
        // result passes through unchanged.
        return result.recover((throwable) -> {
            return finalFallback.apply(throwable);
        }).get();
    }
}
