/*
 * Shared base for the scanners. The constructor captures the Maven project's compile classpath,
 * output directory and coordinates once. getModuleClasses loads the classes found in the
 * classpath's directories, and writeFile serialises an object as JSON under the output directory.
 * Subclasses implement execute; BizScanMojo, for example, calls getModuleClasses first and
 * writeFile last.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import com.brasanor.cube.maven.plugin.scan.util.ConfigUtils;
import com.brasanor.util.JacksonUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.maven.artifact.DependencyResolutionRequiredException;
import org.apache.maven.plugin.logging.Log;
import org.apache.maven.project.MavenProject;
import org.springframework.util.ClassUtils;
import org.springframework.util.FileCopyUtils;

public abstract class BaseScanMojo {

    protected final MavenProject mavenProject;
    protected final Log log;

    protected List<String> compileClasspathElements;
    protected String outputDirectory;
    protected String groupId;
    protected String artifactId;
    protected String parentArtifactId;
    protected String version;


    /**
     * Fails with a RuntimeException if compile dependencies were not resolved, because
     * getModuleClasses depends on that classpath. parentArtifactId is null for a project without a
     * parent.
     */
    public BaseScanMojo(MavenProject mavenProject,Log log) {
        this.mavenProject=mavenProject;
        this.log = log;
        try {
            // 获取maven项目相关的编译的类或资源目录及项目依赖的jar包路径集合
            this.compileClasspathElements = mavenProject.getCompileClasspathElements();
        } catch (DependencyResolutionRequiredException e) {
            throw new RuntimeException("获取CompileClasspathElements异常", e);
        }
        this.outputDirectory = mavenProject.getBuild().getOutputDirectory();
        this.groupId = mavenProject.getGroupId();
        this.artifactId = mavenProject.getArtifactId();
        this.parentArtifactId = mavenProject.getParent() == null ? null : mavenProject.getParent().getArtifactId();
        this.version = mavenProject.getVersion();
    }

    /**
     * Adds every classpath entry, jars included, to the default class loader so that scanned
     * classes can resolve what they reference. It then walks only the entries that are existing
     * directories, skipping jars, and collects their classes. The length of each directory's
     * absolute path is passed along with the directory. A default loader that is not a
     * URLClassLoader makes the cast throw ClassCastException; a null loader fails requireNonNull
     * with the given message.
     */
    public List<Class<?>> getModuleClasses() {
        URLClassLoader classLoader = Objects.requireNonNull((URLClassLoader)ClassUtils.getDefaultClassLoader(), "类加载器为空");
        compileClasspathElements.forEach(e -> ConfigUtils.addURLToClassLoad(classLoader, e));
        return compileClasspathElements.stream().filter(classpath -> {
            File file = new File(classpath);
            return file.isDirectory();
        }).flatMap(classpath -> ConfigUtils.getClasses(new File(classpath).getAbsolutePath().length(), new File(classpath), classLoader).stream()).collect(Collectors.toList());
    }

    public abstract void execute();

    /**
     * Resolves filepath against outputDirectory, creates missing parent directories, then
     * overwrites the target with UTF-8 JSON. If the directories cannot be created, it logs an
     * error and returns without writing or throwing. A null JSON result raises
     * NullPointerException, and I/O errors reach the caller.
     */
    public void writeFile(Object obj,String filepath) throws IOException {
        File file = new File(outputDirectory + File.separator + filepath);
        File parentFile = file.getParentFile();
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            log.error("创建目录失败:" + parentFile.getAbsolutePath());
            return;
        }
        // 覆盖写入
        FileCopyUtils.copy(Objects.requireNonNull(JacksonUtil.toJson(obj)).getBytes(StandardCharsets.UTF_8), file);
        log.info("生成"+filepath+"文件成功");
    }
}
