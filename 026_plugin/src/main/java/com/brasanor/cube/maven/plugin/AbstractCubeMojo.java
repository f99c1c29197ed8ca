/*
 * Base for the Maven goals of this plugin: execute adds each compile classpath element of the
 * module to the plugin's class loader, then runs the subclass's executeComplement and wraps any
 * failure in a MojoExecutionException. Subclasses can also collect source files carrying a given
 * annotation by parsing them without loading them, and can read the classes output directory.
 */
package com.brasanor.cube.maven.plugin;

import com.brasanor.cube.maven.plugin.scan.util.ConfigUtils;
import com.github.javaparser.JavaParser;
import com.github.javaparser.ast.expr.AnnotationExpr;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugins.annotations.Parameter;
import org.springframework.util.ClassUtils;

/**
 * 插件目标的基类：把模块的编译 classpath 加入插件的类加载器后执行 executeComplement
 */
public abstract class AbstractCubeMojo extends AbstractMojo {

    /**
     * 模块的编译 classpath（输出目录及依赖的 jar 包）
     */
    @Parameter(defaultValue = "${project.compileClasspathElements}", readonly = true, required = true)
    protected List<String> compileClasspathElements;

    @Parameter(defaultValue = "${project.compileSourceRoots}", readonly = true, required = true)
    private List<String> compileSourceRoots;

    @Parameter(defaultValue = "${project.build.outputDirectory}", readonly = true, required = true)
    private String classesDirectory;

    /**
     * 已加入编译 classpath 的类加载器
     */
    protected URLClassLoader classLoader;

    @Override
    public void execute() throws MojoExecutionException {
        // The default class loader must be a URLClassLoader; otherwise the cast throws here,
        // outside the try, so the exception is not wrapped.
        classLoader = Objects.requireNonNull((URLClassLoader) ClassUtils.getDefaultClassLoader(), "类加载器为空");
        // Must run before executeComplement so the module's own classes and its dependencies can
        // be loaded by name during the goal.
        compileClasspathElements.forEach(element -> ConfigUtils.addURLToClassLoad(classLoader, element));
        try {
            executeComplement();
        } catch (Exception e) {
            throw new MojoExecutionException(getClass().getSimpleName() + "执行失败", e);
        }
    }

    protected abstract void executeComplement() throws Exception;

    public String getOutputDirectory() {
        return classesDirectory;
    }

    /**
     * 源码目录中带有某注解（按简单名或全名）的 java 文件
     */
    protected Set<File> scanFilesWithAnnotation(Class<? extends Annotation> annotation) throws IOException {
        // A TreeSet keeps the result sorted by path and holds a file reached twice by the same
        // path only once.
        Set<File> files = new TreeSet<>();
        for (String root : compileSourceRoots) {
            Path rootPath = Paths.get(root);
            // Roots that do not exist, such as a generated-sources directory not yet created, are
            // skipped.
            if (!Files.isDirectory(rootPath)) {
                continue;
            }
            List<Path> sources;
            // The walk is collected inside try-with-resources, so parsing starts only after the
            // directory stream is closed.
            try (Stream<Path> walk = Files.walk(rootPath)) {
                sources = walk.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
            }
            for (Path source : sources) {
                if (hasAnnotation(source.toFile(), annotation)) {
                    files.add(source.toFile());
                }
            }
        }
        return files;
    }

    private boolean hasAnnotation(File source, Class<? extends Annotation> annotation) throws FileNotFoundException {
        // Matches the name as written in the source, either simple or fully qualified, so an
        // annotation of the same simple name from another package also matches; a file that fails
        // to parse stops the scan.
        for (AnnotationExpr expr : JavaParser.parse(source).findAll(AnnotationExpr.class)) {
            String name = expr.getNameAsString();
            if (name.equals(annotation.getSimpleName()) || name.equals(annotation.getCanonicalName())) {
                return true;
            }
        }
        return false;
    }
}
