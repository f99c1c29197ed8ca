/*
 * Builds, from the application context, a map from the class of each @RestController bean to the
 * names of the public methods that class declares itself. The map is used for reporting at
 * startup.
 */
package com.brasanor.cube.starter.bundle.service;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.web.bind.annotation.RestController;

/**
 * 收集应用对外 api（@RestController bean）的类和方法信息，供启动时上报
 */
public class BundleApiEnhanceService {

    /**
     * 类全名到其公有方法名的列表（按类名排序）
     */
    public Map<String, List<String>> collectApiClassMethods(ApplicationContext applicationContext) {
        // A TreeMap keeps the result sorted by class name, so the order of the report is stable.
        Map<String, List<String>> classMethods = new TreeMap<>();
        for (Object bean : applicationContext.getBeansWithAnnotation(RestController.class).values()) {
            // Resolves the class behind an AOP proxy, so the methods of the proxy class itself are
            // not listed.
            Class<?> clazz = AopUtils.getTargetClass(bean);
            List<String> methods = new ArrayList<>();
            for (Method method : clazz.getDeclaredMethods()) {
                // Synthetic methods, such as bridge methods, are left out. Inherited methods are
                // not included, and an overloaded name is added once per overload.
                if (Modifier.isPublic(method.getModifiers()) && !method.isSynthetic()) {
                    methods.add(method.getName());
                }
            }
            classMethods.put(clazz.getName(), methods);
        }
        return classMethods;
    }
}
