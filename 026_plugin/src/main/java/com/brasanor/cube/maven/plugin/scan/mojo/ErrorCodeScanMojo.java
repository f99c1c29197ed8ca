/*
 * Writes the module's error codes as JSON into the build output directory under
 * Constants.RESOURCE_ERROR_CODE_LOCATION. executeComplement walks the directory entries of the
 * inherited compileClasspathElements with the inherited classLoader, keeps enums annotated with
 * @ExceptionEnum, and calls each constant's getCode and getMsg by reflection to build ErrorCodeDto
 * entries. The module name comes from CenterNameUtil when it finds one in the project resources,
 * else from the project name.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import com.brasanor.cube.enhance.generator.annotation.ExceptionEnum;
import com.brasanor.cube.maven.plugin.AbstractCubeMojo;
import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.dto.ErrorCodeDto;
import com.brasanor.cube.maven.plugin.scan.util.CenterNameUtil;
import com.brasanor.cube.maven.plugin.scan.util.ConfigUtils;
import com.brasanor.util.JacksonUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.apache.maven.project.MavenProject;
import org.springframework.util.FileCopyUtils;

/**
 * 扫描错误码枚举，生成错误码json资源
 */
@Mojo(name = "gen-error-code-json", requiresDependencyResolution = ResolutionScope.COMPILE, defaultPhase = LifecyclePhase.COMPILE)
public class ErrorCodeScanMojo extends AbstractCubeMojo {

    /**
     * Used as the module code of every entry; by default it is the parent project's artifactId.
     */
    @Parameter(defaultValue = "${project.parent.artifactId}", readonly = true)
    private String artifactId;

    @Parameter(defaultValue = "${project.name}", readonly = true)
    private String name;

    @Parameter(defaultValue = "${project.build.outputDirectory}", readonly = true)
    private String outputDirectory;

    /**
     * Read for its resources, which CenterNameUtil searches for a center name.
     */
    @Parameter(defaultValue = "${project}", readonly = true)
    private MavenProject mavenProject;

    @Override
    protected void executeComplement() throws Exception {
        List<Class<?>> classes = compileClasspathElements.stream()
                .filter(classpath -> new File(classpath).isDirectory()).flatMap(classpath -> ConfigUtils.getClasses(new File(classpath).getAbsolutePath().length(), new File(classpath), classLoader).stream()).collect(Collectors.toList());

        //过滤带@ExceptionEnum注解的枚举
        List<Class> enumClzs = classes.stream().filter(r -> r.isEnum() && r.getAnnotation(ExceptionEnum.class) != null).collect(Collectors.toList());
        List<ErrorCodeDto> errorCodeDtos = new ArrayList<>();

        String centerName = CenterNameUtil.getCenterName(mavenProject.getResources());
        if (CollectionUtils.isNotEmpty(enumClzs)) {
            // The mapping runs for its side effect of appending to errorCodeDtos; it returns null
            // for each enum.
            enumClzs.stream().map(clz -> {
                try {
                    Object[] objects = clz.getEnumConstants();
                    // Both methods must be public and take no arguments; if either is missing, or
                    // a call throws or returns null, the exception is printed and that enum's
                    // remaining constants are skipped, while entries added before stay.
                    Method getCode = clz.getMethod("getCode");
                    Method getMessage = clz.getMethod("getMsg");
                    for (Object o1 : objects) {
                        ErrorCodeDto errorCodeDto = new ErrorCodeDto();
                        errorCodeDto.setModuleCode(artifactId);
                        if (StringUtils.isBlank(centerName)) {
                            errorCodeDto.setModuleName(name);
                        } else {
                            errorCodeDto.setModuleName(centerName);
                        }
                        errorCodeDto.setCode(getCode.invoke(o1).toString());
                        errorCodeDto.setMessage(getMessage.invoke(o1).toString());
                        errorCodeDtos.add(errorCodeDto);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                return null;
            }).collect(Collectors.toList());
        }

        // The file is written even when no enum matched, with the empty list serialized.
        File file = new File(outputDirectory + File.separator + Constants.RESOURCE_ERROR_CODE_LOCATION);
        File parentFile = file.getParentFile();
        // A missing directory that cannot be created ends the goal silently without a file.
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            return;
        }
        try {
            FileCopyUtils.copy(Objects.requireNonNull(JacksonUtil.toJson(errorCodeDtos)).getBytes(StandardCharsets.UTF_8), file);
        } catch (IOException e) {
            throw new RuntimeException("生成" + Constants.RESOURCE_ERROR_CODE_LOCATION + "文件异常", e);
        }
        this.getLog().info("生成" + Constants.RESOURCE_ERROR_CODE_LOCATION + "文件成功");
    }
}
