/*
 * Contract for registering provider beans that expose an API interface backed by a given
 * implementation class, with a default that derives the implementation's bean name from its
 * stereotype annotation. Implementations get the environment and bean class loader through
 * Spring's Aware callbacks, and the enhance properties and resolver through setters.
 */
package com.brasanor.cube.framework.yira.support;

import cn.hutool.core.util.StrUtil;

import org.springframework.beans.factory.BeanClassLoaderAware;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.EnvironmentAware;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;

/**
 * @功能:将XmetaApi自动转换成HsfProvider
 * @desc 定义一个接口Provider转换的规范
 */
public interface IXmetaApiToEndPointProvider extends EnvironmentAware, BeanClassLoaderAware {

    void createEndPointProvider(Class apiClass,Class<?> xMetaApiImplClass,BeanDefinitionRegistry registry);

    void setXmetaApiEnhanceProperties(XmetaApiEnhanceProperties xmetaApiEnhanceProperties);

    void setXmetaApiEnhancePropertiesResoler(XmetaApiEnhancePropertiesResoler xmetaApiEnhancePropertiesResoler);

    boolean checkEnable();

    /**
     * Defaults to false unless an implementation overrides it.
     */
    default boolean isHsfProvider(){
        return false;
    }

    /**
     * 获取目标obj的beanName
     */
    default String getTargetBeanName(Class<?> xMetaApiImplClass){
        String targetBeanName = null;
        // Component is checked before Service, so a class annotated directly with both takes its
        // name from Component.
        if(xMetaApiImplClass.isAnnotationPresent(Component.class)){
            Component component = xMetaApiImplClass.getAnnotation(Component.class);
            targetBeanName = component.value();
        }else if(xMetaApiImplClass.isAnnotationPresent(Service.class)){
            Service service = xMetaApiImplClass.getAnnotation(Service.class);
            targetBeanName = service.value();
        }
        // Covers a class with neither annotation (null) or an empty value; for example,
        // OrderApiImpl becomes orderApiImpl.
        if(StrUtil.isBlank(targetBeanName)){
            targetBeanName = StrUtil.lowerFirst(xMetaApiImplClass.getSimpleName());
        }
        return targetBeanName;
    }

}
