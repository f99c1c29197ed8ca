/*
 * Collects flow nodes from methods annotated with ActionNode or ConvertNode across every concrete
 * class in the project's compiled class directories, and writes them as one flow node file.
 * execute extends the default class loader with the compile classpath and scans each directory. It
 * then walks every class's methods with Spring's ReflectionUtils, turning each annotated method
 * into a DTO entry. Both node lists fill during a single pass over the classes. writeFile uses the
 * outputDirectory that execute sets first.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import cn.hutool.core.collection.CollectionUtil;

import com.brasanor.cube.enhance.flow.ActionNode;
import com.brasanor.cube.enhance.flow.ConvertNode;
import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.dto.FlowNodeDto;
import com.brasanor.cube.maven.plugin.scan.util.ConfigUtils;
import com.brasanor.util.JacksonUtil;
import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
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
import org.springframework.util.CollectionUtils;
import org.springframework.util.FileCopyUtils;
import org.springframework.util.ReflectionUtils;

public class FlowNodeScanMojo extends AbstractMojo {
    /**
     * log
     */
    private Log log;
    /**
     * 输出文件夹目录
     */
    private String outputDirectory;

    private MavenProject mavenProject;

    public FlowNodeScanMojo(MavenProject mavenProject, Log log) {
        this.log = log;
        this.mavenProject = mavenProject;
    }

    @Override
    public void execute() throws MojoExecutionException, MojoFailureException {
        // Replaces the constructor's log with the mojo's own log.
        log = getLog();
        List<String> compileClasspathElements;
        //拿出编译类路径
        try {
            compileClasspathElements = mavenProject.getCompileClasspathElements();
        } catch (DependencyResolutionRequiredException e) {
            throw new RuntimeException("获取CompileClasspathElements异常", e);
        }
        //获取输出目录
        outputDirectory = mavenProject.getBuild().getOutputDirectory();

        String groupId = mavenProject.getGroupId();
        // Unlike FlowDocScanMojo, this takes the project's own artifact id rather than the
        // parent's.
        String artifactId = mavenProject.getArtifactId();
        String version = mavenProject.getVersion();
        // 构造类加载器
        try {
            // A class loader that is not a URLClassLoader fails this cast, and the failure is only
            // logged by the outer catch.
            URLClassLoader classLoader = Objects.requireNonNull((URLClassLoader) ClassUtils.getDefaultClassLoader(), "类加载器为空");
            // 添加类搜索路径
            compileClasspathElements.forEach(element -> ConfigUtils.addURLToClassLoad(classLoader, element));
            // 从应用的classPath下获取注解

            // 领域统一为all
            String domain = "all";

            // Every concrete, non-interface class is kept whether or not it has annotated methods;
            // the per-method filters below do the selection.
            List<Class<?>> classes = compileClasspathElements.stream()
                    .filter(classpath -> new File(classpath).isDirectory())
                    .flatMap(classpath -> {
                        List<Class<?>> classArr = ConfigUtils.getClasses(new File(classpath).getAbsolutePath().length(), new File(classpath), classLoader);
                        return classArr.stream();
                    })
                    .filter(clazz -> !Modifier.isAbstract(clazz.getModifiers()) //非抽象
                            && !clazz.isInterface())
                    .collect(Collectors.toList());


            // With no classes at all, the run ends without writing a file.
            if (CollectionUtils.isEmpty(classes)) {
                return;
            }

            // Filled from inside the reflection callbacks. Order follows the class list, then the
            // order in which reflection returns each class's methods.
            List<FlowNodeDto.FlowNode> actionNodes = Lists.newLinkedList();
            List<FlowNodeDto.ConvertNode> convertNodes = Lists.newLinkedList();

            classes.forEach(clazz -> {
                // 处理ActionNode
                ReflectionUtils.doWithMethods(clazz, method -> {
                    // doWithMethods also visits methods declared in superclasses, and the code is
                    // built from the declaring class. An annotated method inherited by several
                    // scanned classes therefore yields several entries with the same code, such as
                    // com.x.Base#approve.
                    ActionNode actionNode = method.getAnnotation(ActionNode.class);
                    FlowNodeDto.FlowNode actionNodeDoc = new FlowNodeDto.FlowNode();
                    actionNodeDoc.setCode(method.getDeclaringClass().getCanonicalName() + "#" + method.getName());
                    // For entity com.x.Order the docType is "all.com.x.Order", matching the code
                    // that FlowDocScanMojo gives that entity.
                    actionNodeDoc.setDocType(domain + "." + actionNode.entity().getName());
                    actionNodeDoc.setName(actionNode.name());
                    // Only the first parameter is recorded. A method with no parameters throws
                    // ArrayIndexOutOfBoundsException here, which aborts the whole scan into the
                    // outer catch. Generic arguments are kept, so a List<Order> parameter gives
                    // "java.util.List<com.x.Order>".
                    actionNodeDoc.setInputCode(method.getGenericParameterTypes()[0].getTypeName());// 取第一个参数类型
                    actionNodeDoc.setOutputCode(method.getGenericReturnType().getTypeName());

                    List<FlowNodeDto.FlowNode.Result> results = Arrays.stream(actionNode.results()).map(result -> {
                        FlowNodeDto.FlowNode.Result resultDoc = new FlowNodeDto.FlowNode.Result();
                        resultDoc.setCode(result.code());
                        resultDoc.setDesc(result.desc());
                        // Both desc and name are filled from the annotation's desc value.
                        resultDoc.setName(result.desc());
                        resultDoc.setCall(result.call());
                        return resultDoc;
                    }).collect(Collectors.toList());
                    actionNodeDoc.setResults(results);
                    actionNodes.add(actionNodeDoc);
                }, method -> method.isAnnotationPresent(ActionNode.class));

                // 处理ConvertNode
                ReflectionUtils.doWithMethods(clazz, method -> {
                    ConvertNode convertNode = method.getAnnotation(ConvertNode.class);
                    FlowNodeDto.ConvertNode convertNodeDoc = new FlowNodeDto.ConvertNode();
                    // A nested declaring class appears in dotted canonical form, such as
                    // com.x.Outer.Inner#convert.
                    convertNodeDoc.setCode(method.getDeclaringClass().getCanonicalName() + "#" + method.getName());
                    convertNodeDoc.setName(convertNode.name());
                    // The same first-parameter rule and the same failure on a parameterless method
                    // apply as for action nodes.
                    convertNodeDoc.setInputCode(method.getGenericParameterTypes()[0].getTypeName());
                    convertNodeDoc.setOutputCode(method.getGenericReturnType().getTypeName());
                    convertNodes.add(convertNodeDoc);
                }, method -> method.isAnnotationPresent(ConvertNode.class));
            });

            FlowNodeDto dto = new FlowNodeDto();
            dto.setGroupId(groupId);
            dto.setArtifactId(artifactId);
            dto.setVersion(version);
            dto.setFlowNodes(actionNodes);
            dto.setConvertNodes(convertNodes);
            // The file is written only when at least one node of either kind was found.
            if (CollectionUtil.isNotEmpty(actionNodes) || CollectionUtil.isNotEmpty(convertNodes)) {
                writeFile(dto, Constants.FLOW_NODE_LOCATION);
            }
        } catch (Exception e) {
            log.error("生成" + Constants.FLOW_NODE_LOCATION + "文件失败", e);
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
        // If the parent directory can't be created, the error is logged and the method returns
        // before writing. Otherwise the JSON is written as UTF-8 and replaces any existing file.
        File file = new File(outputDirectory + File.separator + filepath);
        File parentFile = file.getParentFile();
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            log.error("创建目录失败:" + parentFile.getAbsolutePath());
            return;
        }

        FileCopyUtils.copy(Objects.requireNonNull(JacksonUtil.toJson(obj)).getBytes(StandardCharsets.UTF_8), file);
        log.info("生成" + file + "文件成功");
    }
}
