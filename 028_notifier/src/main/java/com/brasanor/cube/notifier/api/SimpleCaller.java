/*
 * Holds the settings for repeated calls to one Feign interface: the class and callback are fixed
 * at construction, while config, interceptor and fallback can be changed through the custom
 * setters before a call. Each call builds a new RawFeignClientCaller and hands it all current
 * settings through processDefault.
 */
package com.brasanor.cube.notifier.api;

import com.brasanor.cube.notifier.config.NotifierFeignClientConfig;

import feign.RequestInterceptor;

import java.util.function.Function;

/**
 * 简易版调用封装
 * <RESPONSE> - 接口返回封准message返回对象
 * <FEIGN_CLIENT_API> - 客户端接口
 */
public class SimpleCaller<RESPONSE, FEIGN_CLIENT_API> {

    Class<FEIGN_CLIENT_API> apiClass;

    RawFeignClientCaller.CallBack<RESPONSE, FEIGN_CLIENT_API> callBack;

    RequestInterceptor requestInterceptor;

    /**
     * Left null unless customFallback is called; processDefault then uses its logging fallback
     * that returns callBack.fallbackResult().
     */
    Function<? super Throwable, RESPONSE> fallback;
    // feign配置
    NotifierFeignClientConfig feignClientConfig = new NotifierFeignClientConfig();


    public SimpleCaller(Class<FEIGN_CLIENT_API> apiClass, RawFeignClientCaller.CallBack<RESPONSE, FEIGN_CLIENT_API> callBack) {
        this.apiClass = apiClass;
        this.callBack = callBack;
    }

    /**
     * 自定义客户端配置
     * @param feignClientConfig     配置
     */
    public void customFeignClientConfig(NotifierFeignClientConfig feignClientConfig) {
        this.feignClientConfig = feignClientConfig;
    }

    /**
     * 自定义请求拦截器
     * @param requestInterceptor        请求拦截器
     */
    public void customRequestInterceptor(RequestInterceptor requestInterceptor) {
        this.requestInterceptor = requestInterceptor;
    }

    /**
     * 自定义fallback
     * @param fallback      fallback逻辑
     */
    public void customFallback(Function<? super Throwable, RESPONSE> fallback) {
        this.fallback = fallback;
    }

    /**
     * 调用接口
     * @param domainName            服务域名
     * @return                      调用结果
     */
    public RESPONSE call(String domainName) {
        RawFeignClientCaller<RESPONSE, FEIGN_CLIENT_API> rawFeignClientCaller = new RawFeignClientCaller<>();

        return rawFeignClientCaller.processDefault(callBack, domainName, apiClass,
                feignClientConfig, requestInterceptor, fallback);
    }

    /**
     * 调用接口
     * @param ip            服务ip
     * @param port          服务端口
     * @return              调用结果
     */
    public RESPONSE call(String ip, int port) {
        RawFeignClientCaller<RESPONSE, FEIGN_CLIENT_API> rawFeignClientCaller = new RawFeignClientCaller<>();

        return rawFeignClientCaller.processDefault(callBack, String.format("%s:%d", ip, port),
                apiClass, feignClientConfig, requestInterceptor, fallback);
    }

}
