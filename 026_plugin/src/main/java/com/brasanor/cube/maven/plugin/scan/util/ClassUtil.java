/*
 * Gathers the classes the scan works on. Every compile classpath entry is put on the default class
 * loader, and ScanJarClzUtil loads the jar classes with the filter string brasanor.
 * ConfigUtils.getClasses loads every .class file under each directory entry. The directory classes
 * come first in the returned list, followed by the jar classes.
 */
package com.brasanor.cube.maven.plugin.scan.util;

import java.io.File;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.util.ClassUtils;
import org.springframework.util.CollectionUtils;

public class ClassUtil {

    /**
     * 获取classpath下的所有类，包括目录中的类和jar包中扫描到的类
     *
     * @param compileClasspathElements classpath元素列表
     */
    public static List<Class> getAllClasses(List<String> compileClasspathElements) {
        // Jar entries are added here as well as directories, so classes from both resolve through
        // this one loader.
        URLClassLoader classLoader = Objects.requireNonNull((URLClassLoader) ClassUtils.getDefaultClassLoader(), "类加载器为空");
        // 将classpath元素加入到classloader中
        compileClasspathElements
                .forEach(element -> ConfigUtils.addURLToClassLoad(classLoader, element));

        List<Class<?>> jarClass = ScanJarClzUtil.getJarClass(compileClasspathElements, "brasanor", classLoader);

        List<Class> classes = compileClasspathElements
                .stream()
                .filter(classpath -> new File(classpath).isDirectory())
                // 将目录转换成Class对象
                .flatMap(classpath -> ConfigUtils.
                        getClasses(new File(classpath).getAbsolutePath().length(), new File(classpath), classLoader).stream())
                .collect(Collectors.toList());

        if(!CollectionUtils.isEmpty(jarClass)){
            classes.addAll(jarClass);
        }
        return classes;
    }
}
