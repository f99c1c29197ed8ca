/*
 * Contract for deriving HSF and Feign client settings (group, service version, path, name, URL,
 * fallback, configuration) from an API's metadata. CLIENT_API is the metadata type and is taken
 * directly only by getGroupName. The other methods take the API class and read its metadata
 * themselves. Methods that resolve paths or versions also receive the bean factory.
 */
package com.brasanor.cube.framework.yira.support.client.resolver;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;

/**
 * 从元信息Api中，确定启动于客户端有关的信息
 * @param <CLIENT_API> 元信息Api类型
 */
public interface IClientMetaResolver<CLIENT_API> {

    /**
     * hsf provider group
     */
    String getHsfProviderGroupName(Class<?> javaClass);

    /**
     * 元信息Api的group
     */
    String getGroupName(CLIENT_API metaApi);

    /**
     * hsf client group
     */
    String getHsfClientGroupName(Class<?> javaClass);

    /**
     * hsf 版本
     */
    String getHsfServiceVersion(ConfigurableBeanFactory beanFactory, Class<?> javaClass);

    /**
     * feign Api路径
     */
    String getFeignApiPath(ConfigurableBeanFactory beanFactory, Class<?> javaClass);

    /**
     * FeignApiName
     */
    String getFeignApiName(Class<?> javaClass);

    /**
     * FeignUrl
     */
    String getFeignApiUrl(Class<?> javaClass);

    /**
     * FeignfallbackClass
     */
    Class<?> getFeignClientFallback(Class<?> javaClass);

    /**
     * Feign fallback factory class for the API, alongside the plain fallback above.
     */
    Class<?> getFeignClientFallbackFactory(Class<?> javaClass);
    /**
     * Feign configuration classes to apply to the client built for the API class.
     */
    Class<?>[] getFeignClientConfiguration(Class<?> javaClass);

    /**
     * 根据注解之标记的value或path解析后拼上版本
     */
    String getPath(ConfigurableBeanFactory beanFactory, Class<?> javaClass);
}
