/*
 * On ApplicationReadyEvent, logs for each weak dependency whether a real implementation is
 * installed. It walks the static map that WeakReferenceBeanPostProcessor keeps from API name to
 * its user classes. It gets the field type through the first user class. A bean named
 * cubeWeakDefault#<type name> in the context means the default stands in.
 */
package com.brasanor.cube.starter.bundle.mq;

import com.brasanor.cube.starter.bundle.config.WeakReferenceBeanPostProcessor;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.ApplicationListener;

/**
 * 应用就绪后告知各弱依赖是否已安装：由默认对象（RegisterDefaultImplBean）顶替的即未安装
 */
public class BundleLoadedNotiyListener implements ApplicationListener<ApplicationReadyEvent> {

    private static final Logger logger = LoggerFactory.getLogger(BundleLoadedNotiyListener.class);

    @Override
    public void onApplicationEvent(ApplicationReadyEvent event) {
        for (String apiName : WeakReferenceBeanPostProcessor.getApi2Bean().keySet()) {
            List<Class<?>> beans = WeakReferenceBeanPostProcessor.getApi2Bean().get(apiName);
            // Each list is taken to hold at least one user class; only the first is used to find
            // the field type.
            Class<?> api = WeakReferenceBeanPostProcessor.getWeakReferenceFieldDto(apiName, beans.get(0)).getFieldClazz();
            boolean installed = !event.getApplicationContext().containsBean("cubeWeakDefault#" + api.getName());
            logger.info("弱依赖{}{}，使用方：{}", apiName, installed ? "已安装" : "未安装，使用默认对象", beans);
        }
    }
}
