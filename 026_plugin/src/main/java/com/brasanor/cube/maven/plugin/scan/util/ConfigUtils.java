/*
 * Class-loading and classpath helpers for the scan. addURLToClassLoad extends a URLClassLoader at
 * run time, and getClasses loads every compiled class under a directory through that loader.
 * loadConfig reads the config resource carried by dependency jars, and invoke reads an annotation
 * attribute by name. All but invoke rethrow failures as unchecked exceptions.
 */
package com.brasanor.cube.maven.plugin.scan.util;

import com.brasanor.cube.maven.plugin.scan.constant.Constants;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.springframework.core.io.UrlResource;
import org.springframework.util.ClassUtils;
import org.springframework.util.ResourceUtils;
import org.springframework.util.StreamUtils;

public final class ConfigUtils {

    /**
     * 向URLClassLoader中增加URL
     *
     * @param classLoader URLClassLoader对象
     * @param classpath   要加入的classpath路径
     */
    public static void addURLToClassLoad(URLClassLoader classLoader, String classpath) {
        try {
            URL url = new File(classpath).toURI().toURL();
            // addURL is protected, so it is called reflectively, and the original accessibility
            // flag is put back after a successful call.
            Method method = URLClassLoader.class.getDeclaredMethod("addURL", URL.class);
            boolean accessible = method.isAccessible();
            if (!accessible) {
                method.setAccessible(true);
            }
            method.invoke(classLoader, url);
            method.setAccessible(accessible);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | MalformedURLException e) {
            // The unchecked exception aborts the caller's loop over classpath entries.
            throw new RuntimeException("URLClassLoader调用addURL出错", e);
        }

    }

    /**
     * 扫描classpath下Constants.RESOURCE_LOCATION指定的配置文件，返回其内容
     *
     * @param classLoader 类加载器，为空时使用系统类加载器
     */
    public static List<String> loadConfig(ClassLoader classLoader) {
        List<String> configJsons = new ArrayList<>();
        final String resourceLocation = Constants.RESOURCE_LOCATION;

        try {
            // With no loader the system class loader is searched; getResources returns every copy
            // on the classpath, not just the first.
            Enumeration<URL> urls = (classLoader != null ? classLoader.getResources(resourceLocation) :
                    ClassLoader.getSystemResources(resourceLocation));
            while (urls.hasMoreElements()) {
                UrlResource resource = new UrlResource(urls.nextElement());
                // Only configs carried by dependency jars are read, not the module's own output.
                if (ResourceUtils.isJarURL(resource.getURL())) {
                    // Each jar's copy is read whole as UTF-8 text, and the list follows the
                    // loader's enumeration order.
                    String configJson = StreamUtils.copyToString(resource.getInputStream(), StandardCharsets.UTF_8);
                    configJsons.add(configJson);
                }
            }
        } catch (IOException ex) {
            // An I/O failure throws instead of returning a partial list.
            throw new IllegalArgumentException("Unable to config from location [" + resourceLocation + "]", ex);
        }

        return configJsons;
    }


    /**
     * 递归加载给定目录中的所有类
     *
     * @param classpathLength classpath目录路径的长度，用于截取类名
     * @param file            要扫描的目录
     * @param classLoader     类加载器
     */
    public static List<Class<?>> getClasses(int classpathLength, File file, ClassLoader classLoader) {
        List<Class<?>> classes = new ArrayList<>();
        // Null, missing or non-directory input gives an empty list rather than an error.
        if (file == null || !file.exists() || !file.isDirectory()) {
            return classes;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    classes.addAll(getClasses(classpathLength, f, classLoader));
                } else if (f.isFile() && f.getName().endsWith(".class")) {
                    // The +1 skips the separator after the root and the -6 drops .class: root
                    // /p/classes (length 10) and file /p/classes/com/a/B.class give com/a/B, then
                    // com.a.B; nested classes keep their $ form, as in com.a.B$C.
                    String classname = f.getAbsolutePath().substring(classpathLength + 1, f.getAbsolutePath().length() - 6)
                            .replaceAll("[/|\\\\]", ".");
                    try {
                        classes.add(ClassUtils.forName(classname, classLoader));
                    } catch (ClassNotFoundException e) {
                        // One class that cannot be found aborts the whole scan rather than being
                        // skipped.
                        throw new RuntimeException("加载类异常", e);
                    }
                }
            }
        }
        return classes;
    }


    /**
     * 通过反射的方式获取注解上的属性
     *
     * @param annotation 注解
     * @param methodName 属性方法名
     */
    public static Object invoke(Annotation annotation, String methodName) throws NoSuchMethodException,
            InvocationTargetException, IllegalAccessException {
        // The attribute method is looked up on the annotation's runtime class and made accessible
        // first, since that class need not be public; an unknown name raises NoSuchMethodException
        // to the caller.
        Method method = annotation.getClass().getDeclaredMethod(methodName);
        method.setAccessible(true);
        return method.invoke(annotation);
    }
}
