/*
 * Maven goal that collects error codes from enums annotated with ExceptionEnum and writes them as
 * a JSON list under the build output directory. executeComplement walks the classpath directories
 * with the loader from the base class and reads each enum constant through its getCode and getMsg
 * methods. Each entry is tagged with a module code and a module name.
 */
package com.brasanor.cube.maven.plugin.scan;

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

@Mojo(name = "gen-error-code-json", requiresDependencyResolution = ResolutionScope.COMPILE,
        defaultPhase = LifecyclePhase.COMPILE)
public class ErrorCodeScanMojo extends AbstractCubeMojo {

    /**
     * Taken from the parent project's artifactId and used as the moduleCode of every entry.
     */
    @Parameter(defaultValue = "${project.parent.artifactId}", readonly = true)
    private String artifactId;

    @Parameter(defaultValue = "${project.name}", readonly = true)
    private String name;

    @Parameter(defaultValue = "${project.build.outputDirectory}", readonly = true)
    private String outputDirectory;

    @Parameter(defaultValue = "${project}", readonly = true)
    private MavenProject mavenProject;

    /**
     * compileClasspathElements and classLoader are fields inherited from AbstractCubeMojo.
     */
    @Override
    protected void executeComplement() throws Exception {
        List<Class<?>> classes = compileClasspathElements.stream().filter(classpath -> new File(classpath).isDirectory())
                .flatMap(classpath -> ConfigUtils
                        .getClasses(new File(classpath).getAbsolutePath().length(), new File(classpath), classLoader)
                        .stream())
                .collect(Collectors.toList());
        List<Class> enumClzs =
                classes.stream().filter(r -> r.isEnum() && r.getAnnotation(ExceptionEnum.class) != null).collect(Collectors.toList());
        List<ErrorCodeDto> errorCodeDtos = new ArrayList<>();
        // A non-blank center name read from the project resources is used as the module name;
        // otherwise the project name is used.
        String centerName = CenterNameUtil.getCenterName(mavenProject.getResources());
        if (CollectionUtils.isNotEmpty(enumClzs)) {
            // The stream runs for its side effect of filling errorCodeDtos, one entry per enum
            // constant.
            enumClzs.stream().map(clz -> {
                try {
                    Object[] objects = clz.getEnumConstants();
                    // getMethod finds only public methods; an enum lacking getCode or getMsg
                    // throws here, its stack trace is printed, and that enum adds nothing.
                    Method getCode = clz.getMethod("getCode");
                    Method getMessage = clz.getMethod("getMsg");
                    for (Object enumConstant : objects) {
                        ErrorCodeDto errorCodeDto = new ErrorCodeDto();
                        errorCodeDto.setModuleCode(artifactId);
                        if (StringUtils.isBlank(centerName)) {
                            errorCodeDto.setModuleName(name);
                        } else {
                            errorCodeDto.setModuleName(centerName);
                        }
                        // A getter returning null throws at toString, which skips the remaining
                        // constants of that enum while keeping the entries already added.
                        errorCodeDto.setCode(getCode.invoke(enumConstant).toString());
                        errorCodeDto.setMessage(getMessage.invoke(enumConstant).toString());
                        errorCodeDtos.add(errorCodeDto);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }).collect(Collectors.toList());
        }

        // The file is written even when no enum was found, and then holds an empty JSON list.
        File file = new File(outputDirectory + File.separator + Constants.RESOURCE_ERROR_CODE_LOCATION);
        File parentFile = file.getParentFile();
        // If the parent directory neither exists nor can be created, nothing is written or logged.
        if (parentFile.exists() || parentFile.mkdirs()) {
            try {
                FileCopyUtils.copy(Objects.requireNonNull(JacksonUtil.toJson(errorCodeDtos)).getBytes(StandardCharsets.UTF_8), file);
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.getLog().info("生成" + Constants.RESOURCE_ERROR_CODE_LOCATION + "文件成功");
        }
    }

}
