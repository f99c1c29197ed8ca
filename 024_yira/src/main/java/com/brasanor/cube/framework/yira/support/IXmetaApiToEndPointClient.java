/*
 * Contract for registering client beans for an API interface into a BeanDefinitionRegistry;
 * implementations get the environment and application context through Spring's Aware callbacks,
 * and the enhance properties and resolver through setters.
 */
package com.brasanor.cube.framework.yira.support;

import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.EnvironmentAware;

/**
 * @功能:将XmetaApi自动转换成HsfClient
 * @desc 定义一个转换规范
 */
public interface IXmetaApiToEndPointClient extends EnvironmentAware, ApplicationContextAware {

    /**
     * Works on bean definitions in the registry, not on created instances.
     */
    void createEndPointClient(Class apiClass, BeanDefinitionRegistry registry);

    void setXmetaApiEnhanceProperties(XmetaApiEnhanceProperties xmetaApiEnhanceProperties);

    void setXmetaApiEnhancePropertiesResoler(XmetaApiEnhancePropertiesResoler xmetaApiEnhancePropertiesResoler);

    boolean checkEnable();

    /**
     * 当自动转换失败时 根据配置动态获取对应的客户端实现
     */
    <T> T getDynamicApiClient(Class<T> clientType, String beanName);

}
