/*
 * Opens each jar on the compile class path whose path contains a keyword and loads every class
 * entry through the supplied loader. Classes that fail to load are dropped silently, while an
 * unreadable jar stops the whole scan.
 */
package com.brasanor.cube.maven.plugin.scan.util;

import java.io.IOException;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 扫描 classpath 中的 jar 包里的类
 */
public final class ScanJarClzUtil {

    private ScanJarClzUtil() {
    }

    /**
     * 加载路径中含 keyword 的 jar 包里的所有类，加载不了的类跳过
     *
     * @param compileClasspathElements classpath元素列表
     * @param keyword                  jar 包路径须包含的关键字
     * @param classLoader              已加入这些 classpath 的类加载器
     */
    public static List<Class<?>> getJarClass(List<String> compileClasspathElements, String keyword, URLClassLoader classLoader) {
        List<Class<?>> classes = new ArrayList<>();
        for (String jarPath : compileClasspathElements) {
            // Directories and non-matching jars are skipped; the keyword test is a plain substring
            // check on the full path.
            if (!jarPath.endsWith(".jar") || !jarPath.contains(keyword)) {
                continue;
            }
            try (JarFile jarFile = new JarFile(jarPath)) {
                Enumeration<JarEntry> entries = jarFile.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // module-info.class is not a loadable class, so it is skipped.
                    if (!name.endsWith(".class") || name.endsWith("module-info.class")) {
                        continue;
                    }
                    try {
                        // Strips the six characters of ".class" and turns slashes into dots, so
                        // "com/x/A$B.class" becomes "com.x.A$B", a binary name that loadClass
                        // accepts.
                        classes.add(classLoader.loadClass(name.substring(0, name.length() - 6).replace('/', '.')));
                    } catch (Throwable e) {
                        // 依赖不全的类无法加载，不影响其他类
                    }
                }
            } catch (IOException e) {
                // Unlike a class load failure, a jar that cannot be read is rethrown unchecked and
                // ends the scan.
                throw new RuntimeException("读取jar包异常:" + jarPath, e);
            }
        }
        return classes;
    }
}
