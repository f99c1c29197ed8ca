/*
 * Builds a flow document file listing each concrete, non-interface IFlowEntity implementation
 * found in the project's compiled class directories. execute adds the compile classpath to the
 * default class loader and scans each directory entry for classes. It instantiates each matching
 * class to read its entity name and status description, then hands the collected result to
 * writeFile. writeFile relies on execute having set outputDirectory first. A separate static
 * helper reads bundle.domain from application.yml, while execute fixes the domain to "all".
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import com.brasanor.cube.enhance.flow.IFlowEntity;
import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.dto.FlowDocDto;
import com.brasanor.cube.maven.plugin.scan.util.ConfigUtils;
import com.brasanor.util.JacksonUtil;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.maven.artifact.DependencyResolutionRequiredException;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugin.logging.Log;
import org.apache.maven.project.MavenProject;
import org.springframework.util.ClassUtils;
import org.springframework.util.FileCopyUtils;
import org.springframework.util.StringUtils;

public class FlowDocScanMojo extends AbstractMojo {

    /**
     * Shared static YAML mapper used by the application.yml reader below.
     */
    public static final YAMLMapper yamlMapper = new YAMLMapper();

    /**
     * log
     */
    private Log log;
    /**
     * 输出文件夹目录
     */
    private String outputDirectory;

    private MavenProject mavenProject;

    public FlowDocScanMojo(MavenProject mavenProject, Log log) {
        this.log = log;
        this.mavenProject = mavenProject;
    }

    /**
     * Loads application.yml through the given class loader. path() returns a MissingNode rather
     * than null for an absent bundle section, which gives the second exception. asText on an
     * absent or empty domain yields an empty string, which fails hasText and gives the third.
     */
    private static String getDomainFromApplicationYml(URLClassLoader classLoader) throws IOException {
        try (InputStream applicationIn = classLoader.getResourceAsStream("application.yml")) {
            if (applicationIn == null) {
                throw new RuntimeException("功能包基本信息没定义:application.yml文件不存在");
            }
            JsonNode jsonNode = yamlMapper.readTree(applicationIn);
            JsonNode bundleJsonNode = jsonNode.path("bundle");
            if (bundleJsonNode instanceof MissingNode) {
                throw new RuntimeException("功能包基本信息没定义:application.yml文件bundle节点配置不存在");
            }
            String domain = bundleJsonNode.path("domain").asText();
            if (!StringUtils.hasText(domain)) {
                throw new RuntimeException("请先在application.yml文件配置领域编码bundle.domain");
            }
            return domain;
        }
    }


    @Override
    public void execute() throws MojoExecutionException, MojoFailureException {
        // Replaces the log passed to the constructor with the mojo's own log.
        log = getLog();
        List<String> compileClasspathElements;
        //拿出编译类路径
        try {
            // A resolution failure is rethrown unchecked outside the try below, so it propagates
            // instead of being only logged.
            compileClasspathElements = mavenProject.getCompileClasspathElements();
        } catch (DependencyResolutionRequiredException e) {
            throw new RuntimeException("获取CompileClasspathElements异常", e);
        }
        //获取输出目录
        outputDirectory = mavenProject.getBuild().getOutputDirectory();

        String groupId = mavenProject.getGroupId();
        // The artifact id comes from the parent project, unlike FlowNodeScanMojo, which uses the
        // project's own.
        String artifactId = mavenProject.getParent().getArtifactId();
        String version = mavenProject.getVersion();
        // 构造类加载器
        try {
            // The cast expects a URLClassLoader; any other loader type throws here and ends in the
            // catch at the bottom, which only logs.
            URLClassLoader classLoader = Objects.requireNonNull((URLClassLoader) ClassUtils.getDefaultClassLoader(), "类加载器为空");
            // 添加类搜索路径
            compileClasspathElements.forEach(element -> ConfigUtils.addURLToClassLoad(classLoader, element));
            // 从应用的classPath下获取注解
            List<FlowDocDto.FlowDoc> flowDocs;

            // 领域统一为all
            String domain = "all";

            // Only directory entries are scanned, so classes packed in jar dependencies are not
            // included. ConfigUtils.getClasses receives the root's absolute path length along with
            // the root itself.
            flowDocs = compileClasspathElements.stream()
                    .filter(classpath -> new File(classpath).isDirectory())
                    .flatMap(classpath -> {
                        List<Class<?>> classes = ConfigUtils.getClasses(new File(classpath).getAbsolutePath().length(), new File(classpath), classLoader);
                        return classes.stream();
                    })
                    .filter(clazz -> !Modifier.isAbstract(clazz.getModifiers()) //非抽象
                            && !clazz.isInterface()
                            && IFlowEntity.class.isAssignableFrom(clazz)) // 是流程实体的实现类
                    .map(clazz -> {
                        FlowDocDto.FlowDoc flowDoc = new FlowDocDto.FlowDoc();
                        flowDoc.setDomain(domain);
                        // For class com.x.Order the code becomes "all.com.x.Order", the same form
                        // FlowNodeScanMojo uses for an action node's docType.
                        flowDoc.setCode(domain + "." + clazz.getName());

                        try {
                            // Needs an accessible no-argument constructor. If instantiation fails
                            // with one of the two caught exceptions, the entry is still emitted
                            // with only domain and code set. A runtime exception from the
                            // constructor escapes to the outer catch instead, and no file is
                            // written.
                            IFlowEntity flowEntity = ((IFlowEntity) clazz.newInstance());
                            flowDoc.setName(flowEntity.getEntityName());
                            flowDoc.setStatusPropDesc(flowEntity.getStatusDesc());
                        } catch (InstantiationException | IllegalAccessException e) {
                            log.error("初始化流程实体转换异常：", e);
                        }

                        return flowDoc;
                    }).collect(Collectors.toList());

            FlowDocDto dto = new FlowDocDto();
            dto.setGroupId(groupId);
            dto.setArtifactId(artifactId);
            dto.setVersion(version);
            dto.setFlowDocs(flowDocs);
            // The file is written even when no flow entity is found, with an empty flowDocs list.
            writeFile(dto, Constants.FLOW_DOC_LOCATION);
        } catch (Exception e) {
            log.error("生成" + Constants.FLOW_DOC_LOCATION + "文件失败", e);
        }
    }

    /**
     * 更新文件
     *
     * @param filepath 生成文件的相对路径
     * @throws IOException 异常
     */
    @SuppressWarnings("squid:S2095")
    public void writeFile(Object obj, String filepath) throws IOException {
        // The path is relative to the build output directory. If the parent directory can't be
        // created, the error is logged and nothing is written. Otherwise the JSON is written as
        // UTF-8 and replaces any existing file.
        File file = new File(outputDirectory + File.separator + filepath);
        File parentFile = file.getParentFile();
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            log.error("创建目录失败:" + parentFile.getAbsolutePath());
        } else {
            FileCopyUtils.copy(Objects.requireNonNull(JacksonUtil.toJson(obj)).getBytes(StandardCharsets.UTF_8), file);
            log.info("生成" + file + "文件成功");
        }
    }
}
