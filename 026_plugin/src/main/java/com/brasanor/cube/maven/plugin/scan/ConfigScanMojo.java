/*
 * Maven goal that scans the compiled project for ICubeValue and ICubeExtension implementations and
 * writes them as one JSON file under the build output directory, merged with configs already found
 * through the class loader. execute adds every compile classpath entry to the default class
 * loader, loads the existing configs through ConfigUtils, then loads all classes found in the
 * classpath directories. getParameters and getExtensions each build entries from the scanned
 * classes and keep a saved entry only where no scanned entry has the same code, so scanned data
 * wins. Codes are prefixed with groupId:artifactId:version, and these codes are the merge keys.
 */
package com.brasanor.cube.maven.plugin.scan;

import com.brasanor.cube.enhance.extension.ICubeExtension;
import com.brasanor.cube.enhance.generator.ICubeValue;
import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.constant.SelectTypeConstants;
import com.brasanor.cube.maven.plugin.scan.constant.ValueTypeConstants;
import com.brasanor.cube.maven.plugin.scan.dto.ConfigExtension;
import com.brasanor.cube.maven.plugin.scan.dto.ConfigExtensionImpl;
import com.brasanor.cube.maven.plugin.scan.dto.ConfigParameter;
import com.brasanor.cube.maven.plugin.scan.dto.CubeConfig;
import com.brasanor.cube.maven.plugin.scan.util.ConfigUtils;
import com.brasanor.util.JacksonUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.springframework.util.ClassUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.FileCopyUtils;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

/**
 * @description: cube-config maven打包
 * 参数
 **/

@Mojo(name = "gen-config-json", requiresDependencyResolution = ResolutionScope.COMPILE,
        defaultPhase = LifecyclePhase.COMPILE)
public class ConfigScanMojo extends AbstractMojo {

    /**
     * Every entry is added to the class loader in execute, but only the entries that are
     * directories are walked for classes.
     */
    @Parameter(defaultValue = "${project.compileClasspathElements}", readonly = true)
    private List<String> compileClasspathElements;
    /**
     * maven打包后的输出目录
     */
    @Parameter(defaultValue = "${project.build.outputDirectory}", readonly = true)
    private String outputDirectory;

    @Parameter(defaultValue = "${project.groupId}", readonly = true)
    private String groupId;

    @Parameter(defaultValue = "${project.artifactId}", readonly = true)
    private String artifactId;

    @Parameter(defaultValue = "${project.version}", readonly = true)
    private String version;

    public ConfigScanMojo() {
    }

    /**
     * bundle-scan 按模块扫描时使用
     */
    public ConfigScanMojo(org.apache.maven.project.MavenProject mavenProject, org.apache.maven.plugin.logging.Log log) {
        // Fills the same fields from the given project so execute can run without Maven injection;
        // a dependency resolution failure is rethrown unchecked.
        try {
            this.compileClasspathElements = mavenProject.getCompileClasspathElements();
        } catch (org.apache.maven.artifact.DependencyResolutionRequiredException e) {
            throw new RuntimeException("获取CompileClasspathElements异常", e);
        }
        this.outputDirectory = mavenProject.getBuild().getOutputDirectory();
        this.groupId = mavenProject.getGroupId();
        this.artifactId = mavenProject.getArtifactId();
        this.version = mavenProject.getVersion();
        setLog(log);
    }

    @Override
    public void execute() {

        try {
            // The cast requires the default loader to be a URLClassLoader; otherwise a
            // ClassCastException escapes, since only IOException is caught below.
            URLClassLoader classLoader = Objects.requireNonNull((URLClassLoader) ClassUtils.getDefaultClassLoader(), "类加载器为空");
            // Done before configs and classes are loaded so that both are looked up through the
            // extended loader.
            compileClasspathElements
                    .forEach(m -> ConfigUtils.addURLToClassLoad(classLoader, m));
            //本地取出已有的配置
            List<CubeConfig> cubeConfigs = ConfigUtils.loadConfig(classLoader).stream().map(m -> JacksonUtil.readValue(m, CubeConfig.class)).collect(Collectors.toList());
            //从根路径加载所有的类
            List<Class<?>> classes = compileClasspathElements.stream().filter(classpath -> new File(classpath).isDirectory())
                    .flatMap(classpath -> ConfigUtils.getClasses(new File(classpath).getAbsolutePath().length(), new File(classpath), classLoader).stream())
                    .collect(Collectors.toList());

            CubeConfig cubeConfig = new CubeConfig();
            cubeConfig.setGroupId(groupId);
            cubeConfig.setArtifactId(artifactId);
            cubeConfig.setVersion(version);

            cubeConfig.setParameters(getParameters(classes, cubeConfigs));
            cubeConfig.setExtensions(getExtensions(classes, cubeConfigs));

            // The target is outputDirectory joined with Constants.RESOURCE_LOCATION, so the JSON
            // ends up among the compiled resources.
            File file = new File(outputDirectory + File.separator + Constants.RESOURCE_LOCATION);
            File parentFile = file.getParentFile();
            // If the parent directory neither exists nor can be created, no file is written and
            // nothing is logged.
            if (parentFile.exists() || parentFile.mkdirs()) {
                FileCopyUtils.copy(Objects.requireNonNull(JacksonUtil.toJson(cubeConfig)).getBytes(StandardCharsets.UTF_8), file);
                this.getLog().info("生成" + Constants.RESOURCE_LOCATION + "文件成功");
            }

        } catch (IOException e) {
            // Only IOException is logged here; runtime exceptions from scanning or instantiation
            // propagate out of execute.
            this.getLog().error("生成" + Constants.RESOURCE_LOCATION + "文件失败", e);
        }

    }

    /**
     * 获取配置参数信息
     *
     * @param classes
     * @param cubeConfigs
     * @return
     */
    private List<ConfigParameter> getParameters(@Nonnull List<Class<?>> classes, @Nonnull List<CubeConfig> cubeConfigs) {
        // Prefix shared by every code made here: groupId g, artifactId a and version 1.0 give
        // g:a:1.0, so a value class com.x.Foo gets the code g:a:1.0:com.x.Foo.
        String id = groupId + ":" + artifactId + ":" + version;
        //从扫描出的类中找出ICubeValue的实现类
        List<Class> paramClzs = classes.stream().filter(c -> !c.isInterface() && ICubeValue.class.isAssignableFrom(c)).collect(Collectors.toList());
        //转换为ConfigParameter对象
        List<ConfigParameter> projectParameters = paramClzs.stream().map(cubeValue -> {
            // Each implementation class yields one ConfigParameter even if a later step throws;
            // fields set before the failure keep their values, and later ones stay unset.
            ConfigParameter pt = new ConfigParameter();
            try {
                pt.setCode(id + ":" + cubeValue.getCanonicalName());
                //获取配置描述
                Method method = cubeValue.getDeclaredMethod("description");
                if (method != null) {
                    method.setAccessible(true);
                    // newInstance needs an accessible no-argument constructor; the description is
                    // read from a fresh instance.
                    pt.setDescription((String) method.invoke(cubeValue.newInstance()));
                }

                // 0 is the default select type, replaced only for Boolean values.
                pt.setSelectType(0);
                // Only the first directly declared generic interface is read, and it must be
                // parameterized; its first type argument is taken as the value type, e.g. String
                // for implements ICubeValue<String>. An empty or raw interface list throws into
                // the catch below.
                Type[] genericParamTypeArray = cubeValue.getGenericInterfaces();
                //获取参数类型
                ParameterizedType parameterizedType = (ParameterizedType) genericParamTypeArray[0];
                // 得到泛型里的class类型对象
                Type[] realType = parameterizedType.getActualTypeArguments();
                //如果参数类型实际是ParameterizedTypeImpl，说明是集合泛型
                Type realTypeFirst = realType[0];
                // One level of nesting is unwrapped, so ICubeValue<List<Integer>> is classified by
                // Integer; deeper nesting is not unwrapped any further.
                if (realTypeFirst.getClass().isAssignableFrom(ParameterizedTypeImpl.class)) {
                    ParameterizedType child = (ParameterizedType) realTypeFirst;
                    Type[] childRealType = child.getActualTypeArguments();
                    realTypeFirst = childRealType[0];
                }
                //判断类型
                Class realTypeClz = Class.forName(realTypeFirst.getTypeName());
                //字符串
                if (realTypeClz.equals(String.class)) {
                    pt.setValueType(ValueTypeConstants.TEXT);
                } else if (realTypeClz.equals(Integer.class)) {
                    //数字节点
                    pt.setValueType(ValueTypeConstants.INTEGER);
                } else if (realTypeClz.equals(Boolean.class)) {
                    //boolean值
                    pt.setValueType(ValueTypeConstants.BOOLEAN);
                    // Boolean values become a single choice between the two options true and
                    // false, each mapped to itself.
                    pt.setSelectType(SelectTypeConstants.SINGLE_SELECT);
                    Map<String, String> availableValues = new HashMap<>();
                    availableValues.put("true", "true");
                    availableValues.put("false", "false");
                    pt.setAvailableValues(availableValues);
                } else if (realTypeClz.equals(Date.class)) {
                    pt.setValueType(ValueTypeConstants.DATE);
                } else {
                    // Any other type, such as Long, Double or a custom class, is recorded as
                    // DECIMAL.
                    pt.setValueType(ValueTypeConstants.DECIMAL);
                }

                pt.setVersion(version);
                pt.setSource(id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return pt;
        }).collect(Collectors.toList());

        //本地已经存在的参数
        List<ConfigParameter> jsonParameters = cubeConfigs.stream()
                .filter(e -> !CollectionUtils.isEmpty(e.getParameters()))
                .flatMap(e -> e.getParameters().stream())
                .collect(Collectors.collectingAndThen(
                        Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(ConfigParameter::getCode))),
                        ArrayList::new));

        //项目中扫描出来的参数
        List<String> projectParameterCodes = projectParameters.stream().map(ConfigParameter::getCode).collect(Collectors.toList());
        //对比json,保留项目中不存在的参数
        List<ConfigParameter> projectRetainJson = jsonParameters.stream()
                .filter(parameter -> !projectParameterCodes.contains(parameter.getCode()))
                .collect(Collectors.toList());

        //合并
        projectParameters.addAll(projectRetainJson);

        // Saved parameters are first deduplicated by code in a TreeSet, which keeps the first one
        // seen per code and sorts by code. Those whose code matches a scanned parameter are
        // dropped, and the rest are appended after the scanned ones. E.g. scanned g:a:1.0:X with
        // saved X and Y gives the scanned X, then the saved Y.
        return projectParameters;
    }

    /**
     * 获取扩展点信息
     *
     * @param classes
     * @param cubeConfigs
     * @return
     */
    private List<ConfigExtension> getExtensions(List<Class<?>> classes, List<CubeConfig> cubeConfigs) {
        // Same groupId:artifactId:version prefix as in getParameters.
        String id = groupId + ":" + artifactId + ":" + version;
        //项目中实现的扩展点信息
        Map<String, ConfigExtension> projectExtensionMap = getProjectExtensions(classes, id);

        //本地的已经存在的扩展点信息
        Map<String, ConfigExtension> jsonExtensionMap = getJsonExtensions(cubeConfigs);

        //合并实现类信息
        mergeExtensions(projectExtensionMap, jsonExtensionMap);

        // mergeExtensions fills projectExtensionMap in place, so its values already include the
        // carried-over saved extensions.
        return new ArrayList<>(projectExtensionMap.values());
    }

    /**
     * 获取项目实现的扩展点信息
     *
     * @param classes
     * @param id
     * @return
     */
    private Map<String, ConfigExtension> getProjectExtensions(List<Class<?>> classes, String id) {
        //从扫描出的类中找出ICubeExtension的实现类，按扩展接口分组
        Map<? extends Class<?>, List<Class<?>>> extensionMap = classes.stream()
                .filter(clazz -> !clazz.isInterface() && !Modifier.isAbstract(clazz.getModifiers()) && ICubeExtension.class.isAssignableFrom(clazz)
                        && Arrays.stream(clazz.getInterfaces()).anyMatch(ICubeExtension.class::isAssignableFrom))
                .collect(Collectors.groupingBy(clazz -> Arrays.stream(clazz.getInterfaces())
                        .filter(ICubeExtension.class::isAssignableFrom)
                        .findFirst()
                        .orElseThrow(() -> new RuntimeException("获取扩展接口异常"))));
        //转换为ConfigExtension对象
        Map<String, ConfigExtension> projectExtensionMap = new HashMap<>();
        // Each key is an extension interface and each value its implementations, grouped by the
        // first directly declared interface assignable to ICubeExtension; the filter already
        // requires such an interface, so the orElseThrow does not fire.
        extensionMap.forEach((k, v) -> {
            ConfigExtension extension = new ConfigExtension();
            // The extension code uses the interface's canonical name, e.g. g:a:1.0:com.x.PayExt,
            // and its name is the simple name PayExt.
            extension.setCode(id + ":" + k.getCanonicalName());
            extension.setName(k.getSimpleName());
            extension.setVersion(version);
            extension.setSource(id);
            extension.setImpls(v.stream().map(implClazz -> {
                try {
                    // newInstance needs an accessible no-argument constructor; a failure is
                    // rethrown unchecked and ends the whole goal, since execute catches only
                    // IOException.
                    ICubeExtension cubeExtension = (ICubeExtension) implClazz.newInstance();
                    ConfigExtensionImpl extensionImpl = new ConfigExtensionImpl();
                    extensionImpl.setCode(id + ":" + implClazz.getCanonicalName());
                    extensionImpl.setName(cubeExtension.getName());
                    extensionImpl.setDescription(cubeExtension.getDesc());
                    return extensionImpl;
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }).collect(Collectors.toList()));
            // Keyed by code, the same key getJsonExtensions uses, so that mergeExtensions can
            // match the two maps.
            projectExtensionMap.put(extension.getCode(), extension);
        });
        return projectExtensionMap;
    }

    /**
     * 获取JSon配置中的扩展点信息
     *
     * @param cubeConfigs
     * @return
     */
    private Map<String, ConfigExtension> getJsonExtensions(List<CubeConfig> cubeConfigs) {
        // Every loaded config must have a non-null extensions list, unlike parameters, where empty
        // lists are filtered out; entries from all configs are grouped by extension code.
        Map<String, List<ConfigExtension>> jsonExtensionMaps = cubeConfigs.stream()
                .flatMap(e -> e.getExtensions().stream())
                .collect(Collectors.groupingBy(ConfigExtension::getCode));

        //过滤重复数据
        Map<String, ConfigExtension> jsonExtensionMap = new HashMap<>();
        jsonExtensionMaps.forEach((k, v) -> {
            // The first saved entry for each code is kept and mutated: its impls become the union
            // of all entries' impls, deduplicated by impl code (first seen kept) and sorted by
            // code.
            ConfigExtension extension = v.get(0);
            extension.setImpls(v.stream()
                    .flatMap(e -> e.getImpls().stream())
                    .collect(Collectors.collectingAndThen(
                            Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(ConfigExtensionImpl::getCode))),
                            ArrayList::new)));

            jsonExtensionMap.put(extension.getCode(), extension);
        });

        return jsonExtensionMap;
    }

    /**
     * 合并项目中的扩展点与json文件的扩展点
     *
     * @param projectExtensionMap
     * @param jsonExtensionMap
     * @return
     */
    private Map<String, ConfigExtension> mergeExtensions(Map<String, ConfigExtension> projectExtensionMap, Map<String, ConfigExtension> jsonExtensionMap) {
        //如果存在则合并
        jsonExtensionMap.keySet().forEach(jsonExtensionCode -> {
            // An extension that is both scanned and saved keeps its scanned fields, and its
            // scanned impls list is extended in place.
            if (projectExtensionMap.containsKey(jsonExtensionCode)) {
                // Saved impls are appended only when no scanned impl has the same code.
                List<ConfigExtensionImpl> impls = projectExtensionMap.get(jsonExtensionCode).getImpls();
                List<String> implCodes = impls.stream().map(ConfigExtensionImpl::getCode).collect(Collectors.toList());
                jsonExtensionMap.get(jsonExtensionCode).getImpls().stream()
                        .filter(impl -> !implCodes.contains(impl.getCode()))
                        .forEach(impls::add);
            } else {
                // An extension found only in saved configs is carried over whole, so extensions no
                // longer in the project stay in the output.
                projectExtensionMap.put(jsonExtensionCode, jsonExtensionMap.get(jsonExtensionCode));
            }
        });
        // The returned map is the mutated first argument; getExtensions ignores the return value
        // and reads that map directly.
        return projectExtensionMap;
    }

}
