/*
 * Compiles a JSON description of the project's DTO classes into the build output directory.
 * execute calls reflectDtoScan, which adds every compile classpath entry to classLoader, loads
 * classes from the directory entries, keeps those ScanClassUtil selects with the "Dto" suffix, and
 * hands them to getDtoJson. getDtoJson builds one DtoDetail per DTO through the recursive
 * getDtoDetail, which expands fields whose types, element types or type arguments are other
 * scanned DTOs. The result is stamped with the parent project's groupId and artifactId and the
 * project version, then written by FileUtil under Constants.RESOURCE_DTO_LOCATION. Nothing is
 * written when no DTO is found or loading fails.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.dto.DtoJson;
import com.brasanor.cube.maven.plugin.scan.dto.DtoJson.DtoDetail;
import com.brasanor.cube.maven.plugin.scan.util.ConfigUtils;
import com.brasanor.cube.maven.plugin.scan.util.FileUtil;
import com.brasanor.cube.maven.plugin.scan.util.ParamUtil;
import com.brasanor.cube.maven.plugin.scan.util.ScanClassUtil;
import com.brasanor.cube.utils.bean.CubeBeanUtils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.maven.artifact.DependencyResolutionRequiredException;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.logging.Log;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.apache.maven.project.MavenProject;
import org.springframework.util.ClassUtils;
import org.springframework.util.StringUtils;

/**
 * 扫描编译路径下的dto类，生成dto的json资源
 */
@Mojo(name = "gen-dto-json", requiresDependencyResolution = ResolutionScope.COMPILE, defaultPhase = LifecyclePhase.COMPILE)
public class DtoScanMojo extends AbstractMojo {

    /**
     * Injected by Maven for the goal; the MavenProject constructor fills it from the project
     * instead, and reflectDtoScan reads it, so it must be set before execute runs.
     */
    @Parameter(defaultValue = "${project.compileClasspathElements}", readonly = true)
    private List<String> compileClasspathElements;

    @Parameter(defaultValue = "${project.build.outputDirectory}", readonly = true)
    private String outputDirectory;

    /**
     * Group and artifact ids come from the parent project and are written as the output's own
     * groupId and artifactId in execute.
     */
    @Parameter(defaultValue = "${project.parent.groupId}", readonly = true)
    private String parentGroupId;

    @Parameter(defaultValue = "${project.parent.artifactId}", readonly = true)
    private String parentArtifactId;

    @Parameter(defaultValue = "${project.version}", readonly = true)
    private String version;


    /**
     * Suffix passed to ScanClassUtil.filterClzByCondition to pick the DTO classes out of all
     * scanned classes.
     */
    private static final String DTOSUFFIX = "Dto";


    /**
     * 默认类加载器，扫描时会把编译路径加入其中
     */
    private URLClassLoader classLoader = Objects.requireNonNull((URLClassLoader) ClassUtils.getDefaultClassLoader(), "类加载器为空");

    private Log log;

    public DtoScanMojo() {
        this.log = getLog();
    }

    /**
     * 根据mavenProject构造mojo
     */
    public DtoScanMojo(MavenProject mavenProject, Log log) {
        // In this constructor the injected field has not been set yet, so the classpath is read
        // from the project, and a resolution failure becomes an unchecked exception.
        if (null == compileClasspathElements) {
            try {
                compileClasspathElements = mavenProject.getCompileClasspathElements();
            } catch (DependencyResolutionRequiredException e) {
                throw new RuntimeException("获取CompileClasspathElements异常", e);
            }
        }
        this.outputDirectory = mavenProject.getBuild().getOutputDirectory();
        // getParent() is dereferenced directly, so this constructor needs a project that declares
        // a parent.
        this.parentGroupId = mavenProject.getParent().getGroupId();
        this.parentArtifactId = mavenProject.getParent().getArtifactId();
        this.version = mavenProject.getVersion();
        this.log = log;
    }

    @Override
    public void execute() {
        // A ClassNotFoundException is only printed; dtoJson stays null and the early return below
        // skips writing the file.
        DtoJson dtoJson = null;
        try {
            dtoJson = reflectDtoScan();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (null == dtoJson) return;
        dtoJson.setArtifactId(parentArtifactId);
        dtoJson.setGroupId(parentGroupId);
        dtoJson.setVersion(version);
        FileUtil.writeFile(dtoJson, outputDirectory, Constants.RESOURCE_DTO_LOCATION);
    }

    private DtoJson reflectDtoScan() throws ClassNotFoundException {
        // Every entry, jar or directory, is added to the loader so classes referenced by project
        // classes can resolve, while only directory entries are walked for classes below.
        compileClasspathElements.forEach(e -> ConfigUtils.addURLToClassLoad(classLoader, e));
        List<Class> classes = compileClasspathElements.stream()
                .filter(classpath -> new File(classpath).isDirectory())
                .flatMap(classpath -> ConfigUtils
                        .getClasses(new File(classpath).getAbsolutePath().length(), new File(classpath), classLoader)
                        .stream())
                .collect(Collectors.toList());
        List<Class> dtoClzs = ScanClassUtil.filterClzByCondition(classes, DTOSUFFIX);
        return getDtoJson(dtoClzs);
    }

    /**
     * 通过读取annotation获取类的信息
     */
    public static DtoJson getDtoJson(List<Class> dtoClzs) {
        List<DtoDetail> dtoDetails = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(dtoClzs)) {
            // Map from binary class name to class, used by getDtoDetail to tell whether a field
            // type is a scanned DTO; on duplicate names the first class is kept.
            Map<String, Class> clzNameMap = dtoClzs.stream().collect(Collectors.toMap(Class::getName, v -> v, (k1, k2) -> k1));
            for (Class dtoClz : dtoClzs) {
                // A fresh path set per top-level DTO, so each DTO is expanded independently of the
                // others.
                Set<String> processedClz = new HashSet<>();
                DtoDetail dtoDetail = getDtoDetail(dtoClz, clzNameMap, processedClz);
                dtoDetails.add(dtoDetail);
            }
            DtoJson dtoJson = new DtoJson();
            dtoJson.setDtos(dtoDetails);
            return dtoJson;
        }
        return null;
    }


    private static DtoDetail getDtoDetail(Class dtoClass, Map<String, Class> clzNameMap, Set<String> processedClz) {
        if (null == processedClz) {
            processedClz = new HashSet<>();
        }
        // processedClz holds the DTOs on the current expansion path, so a DTO reached again
        // via a cycle yields null instead of recursing forever.
        if (processedClz.contains(dtoClass.getName())) {
            return null;
        }
        processedClz.add(dtoClass.getName());
        DtoDetail dtoDetail = new DtoDetail();
        // Name defaults to the simple name and is replaced by a non-empty @ApiModel description;
        // descr takes the description even when it is empty.
        dtoDetail.setName(dtoClass.getSimpleName());
        dtoDetail.setCode(dtoClass.getTypeName());
        if ((dtoClass.getAnnotation(ApiModel.class)) != null) {
            ApiModel apiModel = (ApiModel) dtoClass.getAnnotation(ApiModel.class);
            if (!StringUtils.isEmpty(apiModel.description())) {
                dtoDetail.setName(apiModel.description());
            }
            dtoDetail.setDescr(apiModel.description());
        }
        List<DtoDetail.Attribute> attributes = new ArrayList<>();
        Set<Field> fieldSet = new HashSet<>();
        Set<String> fieldNameSet = new HashSet<>();
        // Walks from the class up through each superclass; because the subclass is visited first
        // and names are deduplicated, a subclass field hides a same-named superclass field. The
        // HashSet gives no fixed attribute order.
        Class clazz = dtoClass;
        while (clazz != null) {
            Field[] fields = clazz.getDeclaredFields();
            for (Field f : fields) {
                if (!fieldNameSet.contains(f.getName())) {
                    fieldNameSet.add(f.getName());
                    fieldSet.add(f);
                }
            }
            clazz = clazz.getSuperclass();
        }
        try {
            for (Field f : fieldSet) {
                // A field of the DTO's own type is skipped entirely and produces no attribute.
                if (f.getType().equals(dtoClass)) continue;
                DtoDetail.Attribute attribute = new DtoDetail.Attribute();
                attribute.setName(f.getName());
                // Generic type name of the field, e.g. "java.util.List<com.x.ItemDto>" for a list;
                // for a plain class it equals the binary name, which is what clzNameMap is keyed
                // by.
                String fieldType = f.getAnnotatedType().getType().getTypeName();
                Class fieldClz = clzNameMap.get(fieldType);
                // A field named extFields is never expanded; it only gets the code, type and
                // annotation data set after this block.
                if (!"extFields".equals(f.getName())) {
                    if (fieldClz != null) {
                        // Nested DTO: its detail is passed to CubeBeanUtils.copyProperties with
                        // "name" excluded, so the field's name set above stays. A null result
                        // means that DTO is already on the current path.
                        DtoDetail fieldWithAttr = getDtoDetail(fieldClz, clzNameMap, processedClz);
                        if (null != fieldWithAttr) {
                            CubeBeanUtils.copyProperties(attribute, fieldWithAttr, "name");
                        }
                    } else if (Map.class.isAssignableFrom(f.getType()) || Collection.class.isAssignableFrom(f.getType())) {
                        // Assumes a parameterized declaration; a raw Map or Collection fails this
                        // cast, and the outer catch then ends the field loop, keeping only
                        // attributes already added.
                        ParameterizedType parameterizedType = (ParameterizedType) f.getAnnotatedType().getType();
                        Set<String> fieldPropertieTypeSet = null;
                        try {
                            fieldPropertieTypeSet = ParamUtil.getRealParamType(parameterizedType);
                            List<DtoDetail> fieldProperties = new ArrayList<>();
                            // Each type-argument name from ParamUtil that matches a scanned DTO
                            // other than the enclosing one is expanded into the attribute's nested
                            // list; other type arguments are ignored.
                            for (String fieldPropertieType : fieldPropertieTypeSet) {
                                Class fieldPropertieClz = clzNameMap.get(fieldPropertieType);
                                if (null != fieldPropertieClz && !fieldPropertieClz.equals(dtoClass)) {
                                    DtoDetail fieldWithProperties = getDtoDetail(fieldPropertieClz, clzNameMap, processedClz);
                                    if (null != fieldWithProperties) {
                                        fieldProperties.add(fieldWithProperties);
                                    }
                                }
                            }
                            attribute.setAttributes(fieldProperties);
                        } catch (ClassNotFoundException e) {
                            //泛型类型无法解析时只保留属性本身
                        }
                    } else if (f.getType().isArray()) {
                        Type paramArrayType = f.getAnnotatedType().getType();
                        // Strips every "[]" from the type name, e.g. "com.x.ItemDto[][]" becomes
                        // "com.x.ItemDto", so multi-dimensional arrays resolve to the element DTO.
                        String realType = paramArrayType.getTypeName().replaceAll("\\[]", "");
                        Class realArrayClz = clzNameMap.get(realType);
                        // An array whose element is not a scanned DTO, such as String[], or is the
                        // enclosing DTO, is skipped and adds no attribute.
                        if (null == realArrayClz || realArrayClz.equals(dtoClass)) {
                            continue;
                        } else {
                            DtoDetail fieldWithAttr = getDtoDetail(realArrayClz, clzNameMap, processedClz);
                            if (null != fieldWithAttr) {
                                CubeBeanUtils.copyProperties(attribute, fieldWithAttr, "name");
                            }
                        }
                    }
                }
                // Set after the branches, so any code or dataType from a nested copy is replaced
                // by the field name and its full generic type name.
                attribute.setCode(f.getName());
                attribute.setDataType(f.getAnnotatedType().getType().getTypeName());
                ApiModelProperty apiModelProperty = f.getAnnotation(ApiModelProperty.class);
                if (null != apiModelProperty) {
                    // The @ApiModelProperty value overrides the field name as the attribute name.
                    attribute.setName(apiModelProperty.value());
                }
                NotNull isNotNull = f.getAnnotation(NotNull.class);
                if (null != isNotNull) {
                    // A @NotNull field is not nullable (0); otherwise isNullable stays unset.
                    attribute.setIsNullable(0);
                }
                Max maxLength = f.getAnnotation(Max.class);
                if (null != maxLength) {
                    // The @Max value is reported as the attribute length.
                    attribute.setLength(maxLength.value());
                }
                attributes.add(attribute);
            }
        } catch (Throwable e) {
            //ignore exception
        }
        // Any Throwable inside the field loop ends it early; the attributes collected before it
        // are still stored here.
        dtoDetail.setAttributes(attributes);
        // Leaving the path on return lets the same DTO be expanded again under a sibling field,
        // e.g. two fields of type B in A both get B's attributes, while a true cycle still stops.
        processedClz.remove(dtoClass.getName());

        return dtoDetail;
    }
}
