/*
 * Instance wrapper over ConfigUtils: one method adds a classpath entry to Spring's default class
 * loader, and the other reads an annotation attribute by its method name.
 */
package com.brasanor.cube.maven.plugin.scan.util;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.net.URLClassLoader;
import java.util.Objects;

import org.springframework.util.ClassUtils;

/**
 * 把 classpath 元素加入当前类加载器，并读取注解属性
 */
public class EnvClassLoad {

    /**
     * 把一个 classpath 元素（jar 包或目录）加入默认类加载器
     */
    public void loadEnv(String classpath) {
        // getDefaultClassLoader prefers the thread's context loader, and that loader must be a
        // URLClassLoader for the cast to succeed; a null loader fails with the given message.
        URLClassLoader classLoader = Objects.requireNonNull((URLClassLoader) ClassUtils.getDefaultClassLoader(), "类加载器为空");
        ConfigUtils.addURLToClassLoad(classLoader, classpath);
    }

    /**
     * 读取注解的属性值
     */
    public Object invoke(Annotation annotation, String methodName) throws NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        return ConfigUtils.invoke(annotation, methodName);
    }
}
