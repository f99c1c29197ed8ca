/*
 * Runs as a Maven goal after compilation: it puts the compile classpath on the default class
 * loader and loads classes from project directories and from selected jars. It then keeps the
 * OpenFeign client interfaces whose client name contains the center code and reflects over their
 * Spring mapping methods. The result is an ApiBatchDto listing each endpoint's path, HTTP verb,
 * request parameters and response type, written as JSON under the build output directory. Control
 * flows from execute to reflectApiScan, getClz and getApiDetail, which calls getTheGeneric,
 * getReqParam and getRespParam per method. Those delegate collection and map types to
 * getComplexParamType, buildListAndSet and buildMap, and expand any type found in the shared map
 * of non-client classes through proccessReqParamDto. A separate private path, apiScanService,
 * reads annotations through EnvClassLoad into ApiInfoDto objects and writes apiScan.json beside
 * the working directory.
 */
package com.brasanor.cube.maven.plugin.scan;

import com.alibaba.fastjson.JSONObject;
import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.dto.ApiBatchDto;
import com.brasanor.cube.maven.plugin.scan.dto.ApiInfoDto;
import com.brasanor.cube.maven.plugin.scan.dto.MethodInfoDto;
import com.brasanor.cube.maven.plugin.scan.dto.ParamDetailInfoDto;
import com.brasanor.cube.maven.plugin.scan.dto.ParamInfoDto;
import com.brasanor.cube.maven.plugin.scan.dto.ParamVo;
import com.brasanor.cube.maven.plugin.scan.util.CenterNameUtil;
import com.brasanor.cube.maven.plugin.scan.util.ConfigUtils;
import com.brasanor.cube.maven.plugin.scan.util.EnvClassLoad;
import com.brasanor.cube.utils.bean.CubeBeanUtils;
import com.brasanor.util.JacksonUtil;
import com.github.pagehelper.PageInfo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.plugins.annotations.ResolutionScope;
import org.apache.maven.project.MavenProject;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.util.ClassUtils;
import org.springframework.util.CollectionUtils;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

/**
 * Goal gen-api-json needs compile-scope dependency resolution so that classpathElements is filled,
 * and it defaults to the compile phase so compiled classes already sit in outputDirectory when it
 * runs.
 */
@Mojo(name = "gen-api-json", requiresDependencyResolution = ResolutionScope.COMPILE, defaultPhase = LifecyclePhase.COMPILE)

public class ApiScanMojo extends AbstractMojo {


    /**
     * Holds compile classpath entries, both class directories and jar paths. getClz adds each
     * entry to the default class loader before scanning, and loadJar passes each entry to
     * envClassLoad.
     */
    @Parameter(defaultValue = "${project.compileClasspathElements}", readonly = true, required = true)
    private List<String> classpathElements;

    /**
     * 中心编码：扫描名称含有它的 FeignClient，缺省为父工程的 artifactId
     */
    @Parameter(defaultValue = "${project.parent.artifactId}", property = "centerCode")
    private String artifactId;

    /**
     * Fallback center name, used by getApiDetail only when CenterNameUtil finds a blank name in
     * the project resources.
     */
    @Parameter(defaultValue = "${project.name}", readonly = true)
    private String name;

    /**
     * Copied unchanged into the version of the generated ApiBatchDto.
     */
    @Parameter(defaultValue = "${project.version}", readonly = true)
    private String version;


    /**
     * Root directory under which Constants.RESOURCE_API_LOCATION is written by execute.
     */
    @Parameter(defaultValue = "${project.build.outputDirectory}", readonly = true)
    private String outputDirectory;


    /**
     * Supplies the resource list that CenterNameUtil reads for the center name.
     */
    @Parameter(defaultValue = "${project}", readonly = true)
    private MavenProject mavenProject;

    /**
     * Selector token compared by equals in buildListAndSet; together with SET it decides whether
     * the text starts with LIST_START_STR or SET_START_STR.
     */
    private static final String LIST = "List";
    private static final String SET = "Set";
    /**
     * Prefixes and suffix for textual type descriptions, e.g. MAP_START_STR +
     * "java.lang.String,java.lang.Integer" + END_STR gives
     * "Map<java.lang.String,java.lang.Integer>".
     */
    private static final String MAP_START_STR = "Map<";
    private static final String LIST_START_STR = "List<";
    private static final String SET_START_STR = "Set<";
    private static final String END_STR = ">";
    /**
     * Used only in getComplexFeildType to separate map key and value in a field's type text.
     */
    private static final String COLON = ":";
    private static final String BACKSLASH = "/";
    private static final String BODY = "body";
    private static final String PATH = "query";

    public ApiScanMojo() {
    }

    /**
     * bundle-scan 按模块扫描时使用
     */
    public ApiScanMojo(MavenProject mavenProject, org.apache.maven.plugin.logging.Log log) {
        // Fills the same fields Maven would inject, so the scan can run from another caller
        // without injection; the project needs a parent because the parent's artifactId becomes
        // the center code.
        try {
            this.classpathElements = mavenProject.getCompileClasspathElements();
        } catch (org.apache.maven.artifact.DependencyResolutionRequiredException e) {
            // The checked resolution exception is wrapped so the constructor can stay free of a
            // throws clause.
            throw new RuntimeException("获取CompileClasspathElements异常", e);
        }
        this.artifactId = mavenProject.getParent().getArtifactId();
        this.name = mavenProject.getName();
        this.version = mavenProject.getVersion();
        this.outputDirectory = mavenProject.getBuild().getOutputDirectory();
        this.mavenProject = mavenProject;
        // Makes getLog return the caller's logger instead of the default one.
        setLog(log);
    }


    /**
     * Builds the batch first, so a ClassNotFoundException during scanning aborts with a
     * RuntimeException before any file is touched. The parent directory is created on demand; if
     * it is missing and mkdirs returns false, no file is written and nothing is logged.
     */
    public void execute() {
        ApiBatchDto apiBatchDto = null;
        try {
            apiBatchDto = reflectApiScan();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("扫描API异常", e);
        }

        // For example, an outputDirectory of target/classes places the file at target/classes plus
        // separator plus Constants.RESOURCE_API_LOCATION, so it ends up among the compiled
        // resources.
        File file = new File(outputDirectory + File.separator + Constants.RESOURCE_API_LOCATION);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            if (parentFile.mkdirs()) {
                try {
                    // requireNonNull throws NullPointerException if JacksonUtil.toJson returns
                    // null. FileCopyUtils.copy writes the UTF-8 bytes, replacing any existing file
                    // content.
                    FileCopyUtils.copy(Objects.requireNonNull(JacksonUtil.toJson(apiBatchDto)).getBytes(StandardCharsets.UTF_8), file);
                } catch (IOException e) {
                    throw new RuntimeException("生成" + Constants.RESOURCE_API_LOCATION + "文件异常", e);
                }
                getLog().info("生成" + Constants.RESOURCE_API_LOCATION + "文件成功");
            }
        } else {
            try {
                // Same write as above for the case where the directory already exists.
                FileCopyUtils.copy(Objects.requireNonNull(JacksonUtil.toJson(apiBatchDto)).getBytes(StandardCharsets.UTF_8), file);
            } catch (IOException e) {
                throw new RuntimeException("生成" + Constants.RESOURCE_API_LOCATION + "文件异常", e);
            }
            getLog().info("生成" + Constants.RESOURCE_API_LOCATION + "文件成功");
        }
    }

    /**
     * Collects classes from two sources: every class directory on the classpath through
     * ConfigUtils.getClasses, and every .class entry of jars whose path contains a fixed marker
     * substring. The default class loader must be a URLClassLoader; requireNonNull rejects a null
     * loader, and the cast fails with ClassCastException for any other kind.
     */
    private List<Class> getClz() {
        URLClassLoader classLoader = Objects.requireNonNull((URLClassLoader) ClassUtils.getDefaultClassLoader(),"类加载器为空");
        // Every element is added before any class is loaded, so loadClass can resolve classes that
        // reference types from other jars or directories.
        classpathElements.forEach(e1 -> ConfigUtils.addURLToClassLoad(classLoader,e1));

        List<Class> jarClass = new ArrayList<>();
        try {

            for (String jarPath : classpathElements) {
                // Jars without the marker in their path stay on the loader for resolution but are
                // not enumerated, so their classes never become API or DTO candidates.
                if(jarPath.endsWith(".jar") && jarPath.contains("brasanor")) {
                    JarFile jarFile = new JarFile(jarPath);
                    Enumeration enu = jarFile.entries();
                    while (enu.hasMoreElements()) {
                        JarEntry jarEntry = (JarEntry) enu.nextElement();
                        if (jarEntry != null) {
                            String name = jarEntry.getName();
                            if (name.endsWith(".class")) {
                                try {
                                    // Turns a jar entry path into a binary class name, e.g.
                                    // "a/b/C.class" becomes "a.b.C" and "a/b/C$D.class" becomes
                                    // "a.b.C$D", which loadClass accepts for nested classes.
                                    String className = name.substring(0, name.lastIndexOf(".")).replace("/", ".");
                                    Class<?> myclass = classLoader.loadClass(className);
                                    jarClass.add(myclass);
                                } catch (Throwable e) {
                                    getLog().info("class not exist:" + name + "and e :" + e);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each class directory is passed to ConfigUtils.getClasses together with the length of its
        // absolute path and the same loader; results from all directories are concatenated in
        // classpath order.
        List<Class> classes = classpathElements.stream()
                .filter(classpath -> new File(classpath).isDirectory())
                .flatMap(classpath -> ConfigUtils
                        .getClasses((new File(classpath)).getAbsolutePath().length(), new File(classpath), classLoader).stream())
                .collect(Collectors.toList());

        // Jar classes come after directory classes, so reflectApiScan's map keeps the directory
        // version when both hold the same class name.
        if (!CollectionUtils.isEmpty(jarClass)) {
            classes.addAll(jarClass);
        }
        return classes;


    }


    private ApiBatchDto reflectApiScan() throws ClassNotFoundException {
        List<Class> clzzs = getClz();

        List<Class> apiClasses = new ArrayList<>();
        for (Class c : clzzs) {
            FeignClient feignClient = (FeignClient) c.getAnnotation(FeignClient.class);
            // defaultIfEmpty uses name() when it is non-empty and falls back to value() otherwise.
            if (feignClient != null && StringUtils.defaultIfEmpty(feignClient.name(), feignClient.value()).contains(artifactId)) {
                apiClasses.add(c);
            }
        }

        // After removal, clzNameMap holds only non-client classes. Only types found there get
        // field-level expansion in parameters and responses.
        clzzs.removeAll(apiClasses);
        // The merge function keeps the first class for a duplicated name, so duplicates from
        // directories and jars don't make toMap throw IllegalStateException.
        Map<String, Class> clzNameMap = clzzs.stream().collect(Collectors.toMap(Class::getName, v -> v, (k1, k2) -> k1));
        ApiBatchDto apiBatchDto = getApiDetail(apiClasses, clzNameMap);
        getLog().info("扫描结果：" + JSONObject.toJSONString(apiBatchDto));
        return apiBatchDto;
    }

    private ApiBatchDto.ApiList.PathList.Param proccessReqParamDto(Class dtoClass) {
        ApiBatchDto.ApiList.PathList.Param param = new ApiBatchDto.ApiList.PathList.Param();
        param.setName(dtoClass.getName());
        param.setType(dtoClass.getTypeName());
        if (dtoClass.getAnnotation(ApiModel.class) != null) {
            ApiModel apiModel = (ApiModel) dtoClass.getAnnotation(ApiModel.class);
            param.setDescription(apiModel.description());
        }
        Field[] fields = dtoClass.getDeclaredFields();
        List<ApiBatchDto.ApiList.PathList.Param> properties = new ArrayList<>();
        for (Field f : fields) {
            // For a field List<String> the property type becomes "java.lang.String", and for a
            // plain String field "class java.lang.String"; see getComplexFeildType.
            String complexFeildType = getComplexFeildType(f);
            ApiBatchDto.ApiList.PathList.Param propertie = new ApiBatchDto.ApiList.PathList.Param();
            propertie.setName(f.getName());
            propertie.setType(complexFeildType);
            if (f.getAnnotation(ApiModelProperty.class) != null) {
                ApiModelProperty apiModelProperty = (ApiModelProperty) f.getAnnotation(ApiModelProperty.class);
                propertie.setDescription(apiModelProperty.value());
            }
            // A single @NotNull field is enough to mark the whole DTO required. Callers such as
            // getReqParam may overwrite that flag afterwards.
            if (f.getAnnotation(NotNull.class) != null) {
                propertie.setRequired(true);
                param.setRequired(true);
            } else {
                propertie.setRequired(false);
            }
            properties.add(propertie);
        }
        param.setProperties(properties);
        return param;
    }


    /**
     * Builds the batch header from the center code, center name and version. It then makes one
     * ApiList group per client class, with one PathList entry for each public method of that
     * class.
     */
    private ApiBatchDto getApiDetail(List<Class> classes, Map<String, Class> clzNameMap) throws ClassNotFoundException {
        // A blank or null center name from the resources falls back to the Maven project name.
        String centerName = CenterNameUtil.getCenterName(mavenProject.getResources());

        ApiBatchDto apiBatchDto = new ApiBatchDto();
        apiBatchDto.setCenterCode(artifactId);
        if (StringUtils.isBlank(centerName)) {
            apiBatchDto.setCenterName(name);
        } else {
            apiBatchDto.setCenterName(centerName);
        }
        apiBatchDto.setVersion(version);
        List<ApiBatchDto.ApiList> apiList = new ArrayList<>();

        for (Class c : classes) {
            ApiBatchDto.ApiList apiGroup = new ApiBatchDto.ApiList();
            FeignClient feignClient = (FeignClient) c.getAnnotation(FeignClient.class);
            Api api = (Api) c.getAnnotation(Api.class);
            String groupName = null;
            String groupDesc = null;
            // Group name and description are both the first @Api tag; with no @Api or an empty tag
            // array both stay null.
            if (null != api && api.tags().length > 0) {
                groupName = api.tags()[0];
                groupDesc = api.tags()[0];
            }
            apiGroup.setGroupName(groupName);
            apiGroup.setGroupDesc(groupDesc);

            String groupUrl = null;
            if (feignClient != null) {
                // FeignClient.path() defaults to an empty string, so clients without a path
                // produce URLs that start directly with "/".
                groupUrl = feignClient.path();
            }


            getLog().info("当前类：" + c.getName());
            // getMethods on an interface returns its public methods, including those inherited
            // from super-interfaces but not Object's. Methods declared in a generic base interface
            // therefore appear here, and the response handling below resolves them through
            // getDeclaringClass. Every method yields an entry, even one without a mapping
            // annotation, whose method then stays null.
            Method[] methods = c.getMethods();
            List<ApiBatchDto.ApiList.PathList> paths = new ArrayList<>();
            for (Method m : methods) {

                ApiBatchDto.ApiList.PathList apiDto = new ApiBatchDto.ApiList.PathList();
                ApiOperation apiOperation = m.getAnnotation(ApiOperation.class);
                if (apiOperation != null) {
                    // Without @ApiOperation the API name is the Java method name and the
                    // description stays unset.
                    apiDto.setApiName(apiOperation.value());
                    apiDto.setApiDesc(apiOperation.notes());
                } else {
                    apiDto.setApiName(m.getName());
                }

                //拼接apiUrl
                String apiUrl = null;
                String apiMethod = null;
                String[] urls = null;
                // The checks run in a fixed order, Post, Put, Delete, Get and then RequestMapping,
                // and the first match wins. Only the value attribute is read, so a mapping
                // declared through path leaves urls empty and the URL falls back to the group
                // path.
                if (null != m.getAnnotation(PostMapping.class)) {
                    PostMapping post = m.getAnnotation(PostMapping.class);
                    urls = post.value();
                    apiMethod = "POST";
                } else if (null != m.getAnnotation(PutMapping.class)) {
                    PutMapping put = m.getAnnotation(PutMapping.class);
                    urls = put.value();
                    apiMethod = "PUT";
                } else if (null != m.getAnnotation(DeleteMapping.class)) {
                    DeleteMapping delete = m.getAnnotation(DeleteMapping.class);
                    urls = delete.value();
                    apiMethod = "DELETE";
                } else if (null != m.getAnnotation(GetMapping.class)) {
                    GetMapping get = m.getAnnotation(GetMapping.class);
                    urls = get.value();
                    apiMethod = "GET";
                } else if (null != m.getAnnotation(RequestMapping.class)) {
                    RequestMapping requestMapping = m.getAnnotation(RequestMapping.class);
                    urls = requestMapping.value();
                    // A @RequestMapping without methods gives a null verb; with several methods
                    // only the first one's name is kept, e.g. "GET".
                    apiMethod = requestMapping.method().length > 0 ? requestMapping.method()[0].toString() : null;
                }
                // Only the first URL is used. One trailing slash is trimmed from the group path
                // and one leading slash from the URL before they are joined with a single "/". For
                // example, path "/order/" and value "/list" give "/order/list", and an empty path
                // with value "list" gives "/list".
                if (null != urls && urls.length > 0) {
                    if (StringUtils.isNotBlank(groupUrl) && groupUrl.endsWith("/")) {
                        groupUrl = groupUrl.substring(0, groupUrl.length() - 1);
                    }
                    if (urls[0].startsWith("/")) {
                        urls[0] = urls[0].substring(1);
                    }

                    apiUrl = groupUrl + "/" + urls[0];
                } else {
                    // No mapping URL at all makes the endpoint path the group path itself.
                    apiUrl = groupUrl;
                }

                apiDto.setPath(apiUrl);
                apiDto.setMethod(apiMethod);
                //废弃
                if (null != m.getAnnotation(Deprecated.class)) {
                    apiDto.setDeprecate(1);
                } else {
                    apiDto.setDeprecate(0);
                }

                //请求参数信息
                Map<Class, Map<String, Class>> genericRealParamTypeMap = getTheGeneric(c);

                java.lang.reflect.Parameter[] parameters = m.getParameters();

                // See getReqParam: each parameter yields one Param with location, required flag
                // and type text.
                List<ApiBatchDto.ApiList.PathList.Param> requestParams = getReqParam(parameters, clzNameMap, genericRealParamTypeMap);

                apiDto.setRequestParams(requestParams);

                //返回参数信息
                Type paramRsp = m.getGenericReturnType();

                System.out.println(m.getDeclaringClass());

                // Taken when the method is declared in a generic super-interface that the client
                // binds. For example, with BaseApi<T> { T get(); } and a client extending
                // BaseApi<UserDto>, the map holds {BaseApi: {T: UserDto}}. The return type T then
                // has type name "T", found in the bindings, so the response becomes a Param named
                // "T" whose type is UserDto's class name.
                Class genericClz = m.getDeclaringClass();
                if (genericClz != null && genericRealParamTypeMap.get(genericClz) != null && genericRealParamTypeMap.get(genericClz).size() > 0) {
                    Map<String, Class> genericParam = genericRealParamTypeMap.get(genericClz);
                    if (genericParam != null && genericParam.size() > 0) {
                        Type genericReturnType = m.getGenericReturnType();
                        // For a parameterized return type such as List<T>, only its first type
                        // argument name, "T", is looked up.
                        String actualTypeName = genericReturnType instanceof ParameterizedType
                                ? ((ParameterizedType) genericReturnType).getActualTypeArguments()[0].getTypeName()
                                : genericReturnType.getTypeName();
                        if (actualTypeName != null && genericParam.get(actualTypeName) != null) {
                            System.out.println(genericParam.get(actualTypeName));
                            ApiBatchDto.ApiList.PathList.Param respParam = new ApiBatchDto.ApiList.PathList.Param();
                            respParam.setName(actualTypeName);
                            respParam.setType(genericParam.get(actualTypeName).getName());
                            // The bound class is expanded through proccessReqParamDto only when it
                            // is one of the scanned non-client classes; it is reloaded by name
                            // with Class.forName first.
                            if (clzNameMap.get(genericParam.get(actualTypeName).getName()) != null) {
                                Class resp = Class.forName(genericParam.get(actualTypeName).getName());
                                ApiBatchDto.ApiList.PathList.Param proc = proccessReqParamDto(resp);
                                CubeBeanUtils.copyProperties(respParam, proc, "name", "type");

                            }
                            apiDto.setResponseParam(respParam);
                        }else {
                            // A name with no binding, such as "java.lang.String" returned from a
                            // generic interface, is reported with name and type both equal to that
                            // name.
                            ApiBatchDto.ApiList.PathList.Param respNull = new ApiBatchDto.ApiList.PathList.Param();
                            respNull.setName(actualTypeName);
                            respNull.setType(actualTypeName);
                            apiDto.setResponseParam(respNull);
                        }
                    }

                } else {

                    Type[] params = null;
                    // Detects a parameterized return type by checking against the core-reflection
                    // implementation class. Only the type arguments are passed on, so for
                    // Result<List<UserDto>> params[0] is List<UserDto>, and the outer raw type is
                    // not recorded.
                    if (paramRsp.getClass().isAssignableFrom(ParameterizedTypeImpl.class)) {
                        ParameterizedType type = (ParameterizedType) paramRsp;

                        params = type.getActualTypeArguments();

                        ApiBatchDto.ApiList.PathList.Param respParam = getRespParam(params, clzNameMap, genericRealParamTypeMap);


                        apiDto.setResponseParam(respParam);

                    } else {
                        // A non-generic return such as UserDto or void is wrapped in a one-element
                        // array, so getRespParam can read params[0] in either case.
                        params = new Type[1];
                        params[0] = paramRsp;
                    }

                    // Whichever branch ran, the response is taken from this call, replacing any
                    // value set above.
                    ApiBatchDto.ApiList.PathList.Param respParam = getRespParam(params, clzNameMap, genericRealParamTypeMap);
                    apiDto.setResponseParam(respParam);
                }


                paths.add(apiDto);
            }

            apiGroup.setPaths(paths);
            apiList.add(apiGroup);
        }
        apiBatchDto.setApiList(apiList);
        return apiBatchDto;
    }


    /**
     * Resolves generic bindings for the direct interfaces of clz only. One map records each
     * generic interface's declared type-variable names in order; the other records the actual
     * classes clz supplies for them. The two are then zipped by index. For example, for a client
     * of BaseApi<UserDto, List<OrderDto>>, where BaseApi declares <T, R>, the result is {BaseApi:
     * {T: UserDto, R: List}}. Without interfaces the result is an empty map.
     */
    private Map<Class, Map<String, Class>> getTheGeneric(Class clz) throws ClassNotFoundException {

        // The loader is only used to load type arguments that are neither classes nor
        // parameterized types, by their type name.
        URLClassLoader classLoader = Objects.requireNonNull((URLClassLoader) ClassUtils.getDefaultClassLoader(),"类加载器为空");

        Map<Class, Map<String, Class>> genericClz2genericNameAndRealType = new HashMap<>();
        Map<Class, List<String>> interfaceClz2ParamList = new HashMap<>();
        Class[] parentInterfaceArray = clz.getInterfaces();
        if (parentInterfaceArray != null && parentInterfaceArray.length > 0) {
            for (Class parentInterface : parentInterfaceArray) {
                // Interfaces without type parameters are never recorded, so they get no entry in
                // the result.
                TypeVariable[] parentIntefaceTypeParamNameArray = parentInterface.getTypeParameters();
                if (parentIntefaceTypeParamNameArray != null && parentIntefaceTypeParamNameArray.length > 0) {
                    List<String> parentIntefaceTypeParamNameList = Arrays.stream(parentIntefaceTypeParamNameArray).map(TypeVariable::getName)
                            .collect(Collectors.toList());

                    interfaceClz2ParamList.put(parentInterface, parentIntefaceTypeParamNameList);
                }
            }

            Map<Class, List<Class>> interfaceClz2RealParam = new HashMap<>();

            Type[] genericParamTypeArray = clz.getGenericInterfaces();
            for (Type generic : genericParamTypeArray) {
                List<Class> realParamTypeList = new ArrayList<>();
                System.out.println(generic.getClass());
                // Interfaces extended without type arguments are skipped here, which leaves them
                // without real types below.
                if (!(generic instanceof ParameterizedType)) {
                    continue;
                }
                ParameterizedType parameterizedType = (ParameterizedType) generic;
                Type[] realType = parameterizedType.getActualTypeArguments();
                for (Type t : realType) {
                    // For a parameterized argument only the raw class is kept, so List<OrderDto>
                    // is recorded as List and its inner argument is lost.
                    Type rawT = t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t;
                    Class realTypeClz = rawT instanceof Class ? (Class) rawT : null;
                    if (realTypeClz == null) {
                        // Reached for arguments such as wildcards or type variables; loadClass
                        // throws ClassNotFoundException when no class has that type name, which
                        // propagates out of the scan.
                        realTypeClz = classLoader.loadClass(t.getTypeName());
                    }
                    realParamTypeList.add(realTypeClz);
                }
                if (!CollectionUtils.isEmpty(realParamTypeList)) {
                    System.out.println(parameterizedType.getRawType().getTypeName());
                    // The raw type of a core-reflection ParameterizedType is a Class, which the
                    // cast relies on.
                    interfaceClz2RealParam.put((Class) parameterizedType.getRawType(), realParamTypeList);
                }

            }

            // Declared names and real classes line up by index, because a parameterized interface
            // reference supplies one argument per declared type parameter.
            for (Class c : interfaceClz2ParamList.keySet()) {
                Map<String, Class> genericName2RealType = new HashMap<>();
                List<String> paramList = interfaceClz2ParamList.get(c);
                List<Class> realTypeList = interfaceClz2RealParam.get(c);
                if (realTypeList == null) {
                    continue;
                }
                for (int index = 0; index < paramList.size(); index++) {
                    genericName2RealType.put(paramList.get(index), realTypeList.get(index));
                }
                genericClz2genericNameAndRealType.put(c, genericName2RealType);
            }


        }
        return genericClz2genericNameAndRealType;
    }


    /**
     * Describes a response type using only params[0]. A parameterized List, Set or Map goes
     * through getComplexParamType, and a parameterized PageInfo becomes "PageInfo<...>". Any other
     * parameterized raw type, such as Optional<X>, leaves respParam as a fresh empty Param. A
     * non-parameterized type is looked up in clzNameMap and expanded when found.
     */
    private ApiBatchDto.ApiList.PathList.Param getRespParam(Type[] params, Map<String, Class> clzNameMap,
                                                            Map<Class, Map<String, Class>> genericRealParamTypeMap) throws ClassNotFoundException {

        ApiBatchDto.ApiList.PathList.Param respParam = new ApiBatchDto.ApiList.PathList.Param();
        List<ApiBatchDto.ApiList.PathList.Param> properties = new ArrayList<>();

        Class clz = null;
        if (params[0].getClass().isAssignableFrom(ParameterizedTypeImpl.class)) {
            ParameterizedType genericParameterizedType = (ParameterizedType) params[0];
            // Class.forName on the raw type's name; raw type names use binary names, so nested
            // classes resolve.
            clz = Class.forName(genericParameterizedType.getRawType().getTypeName());
        }
        if (clz != null) {
            // Compared with equals, so only the exact interfaces count; a raw type such as
            // ArrayList or HashMap falls outside this branch.
            if (clz.equals(List.class) || clz.equals(Set.class) || clz.equals(Map.class)) {
                ParamVo paramVo = getComplexParamType(params, clzNameMap);
                respParam.setName(paramVo.getType());
                respParam.setType(paramVo.getType());
                respParam.setProperties(paramVo.getParams());
            } else if (clz.equals(PageInfo.class)) {
                StringBuilder paramTypeStr = new StringBuilder();
                paramTypeStr.append("PageInfo<");
                ParameterizedType pageInfoType = (ParameterizedType) params[0];
                Type[] childrenType = pageInfoType.getActualTypeArguments();
                if (childrenType[0].getClass().isAssignableFrom(ParameterizedTypeImpl.class)) {
                    ParameterizedType childrenParameterizedType = (ParameterizedType) childrenType[0];
                    Class childrenClz = Class.forName(childrenParameterizedType.getRawType().getTypeName());

                    // A parameterized child whose raw type is not List, Map or Set appends
                    // nothing, so the text becomes "PageInfo<>".
                    if (childrenClz.equals(List.class) || childrenClz.equals(Map.class) || childrenClz.equals(Set.class)) {
                        ParamVo paramVo = getComplexParamType(childrenType, clzNameMap);
                        if (paramVo != null && !org.springframework.util.StringUtils.isEmpty(paramVo.getType())) {
                            paramTypeStr.append(paramVo.getType());
                            properties.addAll(paramVo.getParams());
                        } else {
                            // Fallback when the nested collection produced no type text; it looks
                            // up the full parameterized type name, and when that is absent it
                            // appends the name as text.
                            clz = clzNameMap.get(childrenType[0].getTypeName());
                            if (clz == null) {
                                paramTypeStr.append(childrenType[0].getTypeName());
                            } else {
                                ApiBatchDto.ApiList.PathList.Param chilidrenParam = proccessReqParamDto(clz);
                                paramTypeStr.append(chilidrenParam.getType());
                                properties.add(chilidrenParam);
                            }
                        }
                    }
                } else {
                    // A plain child class is expanded when it is a scanned class and otherwise
                    // written only by name.
                    clz = clzNameMap.get(childrenType[0].getTypeName());
                    if (clz == null) {
                        paramTypeStr.append(childrenType[0].getTypeName());
                    } else {
                        ApiBatchDto.ApiList.PathList.Param chilidrenParam = proccessReqParamDto(clz);
                        paramTypeStr.append(chilidrenParam.getType());
                        properties.add(chilidrenParam);
                    }
                }

                paramTypeStr.append(END_STR);
                respParam.setType(paramTypeStr.toString());
                respParam.setName(paramTypeStr.toString());
                respParam.setProperties(properties);
            }
        } else {
            // Non-parameterized case. A type outside the scanned classes, e.g. "java.lang.String"
            // or "void", is reported with name and type both equal to its type name. A scanned DTO
            // is fully expanded by proccessReqParamDto.
            clz = clzNameMap.get(params[0].getTypeName());

            if (clz == null) {
                ApiBatchDto.ApiList.PathList.Param respNull = new ApiBatchDto.ApiList.PathList.Param();
                respNull.setName(params[0].getTypeName());
                respNull.setType(params[0].getTypeName());
                return respNull;
            }
            respParam = proccessReqParamDto(clz);
        }

        return respParam;
    }

    /**
     * Builds one Param per method parameter. Location and required flag come from the parameter's
     * annotations, and type text and properties come from its declared type. parameter.getName()
     * gives source names only when the classes were compiled with -parameters; otherwise names are
     * arg0, arg1 and so on.
     */
    private List<ApiBatchDto.ApiList.PathList.Param> getReqParam(java.lang.reflect.Parameter[] parameters, Map<String, Class> clzNameMap, Map<Class, Map<String, Class>> genericRealParamTypeMap) throws ClassNotFoundException {
        List<ApiBatchDto.ApiList.PathList.Param> requestParams = new ArrayList<>();
        for (java.lang.reflect.Parameter parameter : parameters) {
            String paramType = PATH;
            Boolean required = false;
            Annotation[] annotations = parameter.getAnnotations();
            // Annotations are applied in order and each matching one overwrites required. A
            // parameter without these annotations stays at the PATH value with required false.
            for (Annotation paramAnnotation : annotations) {
                if (paramAnnotation.annotationType().equals(RequestBody.class)) {
                    RequestBody requestBody = (RequestBody) paramAnnotation;
                    paramType = BODY;
                    required = requestBody.required();

                }
                if (paramAnnotation.annotationType().equals((PathVariable.class))) {
                    PathVariable pathVariable = (PathVariable) paramAnnotation;
                    required = pathVariable.required();
                }
                if (paramAnnotation.annotationType().equals(SpringQueryMap.class)) {
                    // @SpringQueryMap always leaves the parameter optional, whatever an earlier
                    // annotation set.
                    required = false;
                }
                if (paramAnnotation.annotationType().equals(RequestParam.class)) {
                    RequestParam r = (RequestParam) paramAnnotation;

                    required = r.required();
                }
            }

            ApiBatchDto.ApiList.PathList.Param requestParam = new ApiBatchDto.ApiList.PathList.Param();
            requestParam.setName(parameter.getName());

            ParamVo paramVo = null;
            // Together the two checks mean the declared type is exactly List, so an ArrayList
            // parameter takes the last branch. The parameter must be declared with type arguments;
            // a raw List would make the cast to ParameterizedType throw ClassCastException.
            if (parameter.getType().isAssignableFrom(List.class) && parameter.getType().equals(List.class)) {
                ParameterizedType check = (ParameterizedType) parameter.getParameterizedType();
                paramVo = buildListAndSet(check, clzNameMap, LIST);
                requestParam.setType(paramVo.getType());
                requestParam.setProperties(paramVo.getParams());
            } else if (parameter.getType().isAssignableFrom(Set.class) && parameter.getType().equals(Set.class)) {
                ParameterizedType check = (ParameterizedType) parameter.getParameterizedType();
                paramVo = buildListAndSet(check, clzNameMap, SET);
                requestParam.setType(paramVo.getType());
                requestParam.setProperties(paramVo.getParams());
            } else if (parameter.getType().isAssignableFrom(Map.class) && parameter.getType().equals(Map.class)) {
                ParameterizedType check = (ParameterizedType) parameter.getParameterizedType();
                paramVo = buildMap(check, clzNameMap);
                requestParam.setType(paramVo.getType());
                requestParam.setProperties(paramVo.getParams());
            } else {
                // For a plain class the parameterized type name equals the class name, so scanned
                // DTOs are expanded. Name and type are then reset to the parameter name and raw
                // class name, while the @ApiModel description and the properties are kept.
                Class reqParamClz = clzNameMap.get(parameter.getParameterizedType().getTypeName());
                if (reqParamClz != null) {
                    requestParam = proccessReqParamDto(reqParamClz);
                    requestParam.setName(parameter.getName());
                    requestParam.setType(parameter.getType().getName());

                } else {
                    Class genericParamClz = null;
                    // only type variables can be resolved against the generic interfaces
                    if (genericRealParamTypeMap != null && genericRealParamTypeMap.size() > 0
                            && parameter.getParameterizedType() instanceof TypeVariable) {
                        Type type = parameter.getParameterizedType();
                        String typeName = type.getTypeName();
                        TypeVariable typeVariable = (TypeVariable) type;
                        GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
                        Class genericClzz = (Class) genericDeclaration;
                        Map<String, Class> genericParam = genericRealParamTypeMap.get(genericClzz);
                        if (genericParam != null) {
                            genericParamClz = genericParam.get(typeName);
                        }
                    }
                    if (genericParamClz != null) {
                        requestParam.setType(genericParamClz.getName());
                    } else {
                        // When nothing resolves, the type is the erased class, e.g.
                        // java.lang.Object for an unbound T, and the description repeats the
                        // parameter name.
                        requestParam.setType(parameter.getType().getName());
                        requestParam.setDescription(parameter.getName());
                    }


                }
            }

            // Applied last, so the annotation-derived required flag replaces any flag
            // proccessReqParamDto set from @NotNull fields.
            requestParam.setParamType(paramType);
            requestParam.setRequired(required);
            requestParams.add(requestParam);
        }
        return requestParams;
    }

    /**
     * Dispatches a parameterized List, Set or Map in param[0] to the matching builder. Anything
     * else returns a fresh ParamVo with nothing set, which buildListAndSet, buildMap and the
     * PageInfo branch detect through an empty type.
     */
    private ParamVo getComplexParamType(Type[] param, Map<String, Class> clzNameMap) throws ClassNotFoundException {

        Class c = null;
        ParameterizedType genericParameterizedType = null;
        if (param[0].getClass().isAssignableFrom(ParameterizedTypeImpl.class)) {
            genericParameterizedType = (ParameterizedType) param[0];

            String className = genericParameterizedType.getRawType().getTypeName();
            c = Class.forName(className);
        }

        ParamVo paramVo = new ParamVo();
        if (c != null) {
            if (c.equals(List.class)) {
                paramVo = buildListAndSet(genericParameterizedType, clzNameMap, LIST);
            } else if (c.equals(Set.class)) {
                paramVo = buildListAndSet(genericParameterizedType, clzNameMap, SET);
            } else if (c.equals(Map.class)) {
                ParameterizedType paramType = (ParameterizedType) param[0];

                paramVo = buildMap(paramType, clzNameMap);
            }
        }

        return paramVo;
    }

    /**
     * Renders a field's type as text. For List fields, and any subtype since isAssignableFrom is
     * used, with a class element, only the element name is returned, e.g. List<String> gives
     * "java.lang.String". A parameterized Map gives e.g. "Map<class java.lang.String:class
     * java.lang.Integer>", because Type.toString of a Class includes its kind. Anything else uses
     * Class.toString, e.g. "class java.lang.String", "int" or, for List<List<X>>, "interface
     * java.util.List".
     */
    private String getComplexFeildType(Field field) {
        Class<?> typeClass = field.getType();
        if (List.class.isAssignableFrom(typeClass)) {
            Type fieldType = field.getGenericType();
            if (fieldType instanceof ParameterizedType) {
                ParameterizedType paramType = (ParameterizedType) fieldType;
                Type[] genericTypes = paramType.getActualTypeArguments();
                if (genericTypes != null && genericTypes.length > 0) {
                    if (genericTypes[0] instanceof Class) {
                        Class<?> subType = (Class<?>) genericTypes[0];
                        return subType.getTypeName();
                    }
                }
            }
        }
        if (Map.class.isAssignableFrom(typeClass)) {
            Type fieldType = field.getGenericType();
            if (fieldType instanceof ParameterizedType) {
                ParameterizedType paramType = (ParameterizedType) fieldType;
                Type key = paramType.getActualTypeArguments()[0];
                Type value = paramType.getActualTypeArguments()[1];
                return "Map<" + key + COLON + value + ">";
            }
        }
        return field.getType().toString();
    }

    /**
     * Builds the text and expanded properties for a List or Set type, e.g. List<UserDto> gives
     * "List<com.x.UserDto>" plus UserDto's expansion when it is a scanned class. Nested
     * collections recurse through getComplexParamType, e.g. Set<List<UserDto>> gives
     * "Set<List<com.x.UserDto>>". The recursion ends because every nesting level is finite.
     */
    private ParamVo buildListAndSet(ParameterizedType parameterizedType, Map<String, Class> clzNameMap, String classType) throws ClassNotFoundException {

        ParamVo paramVo = new ParamVo();
        List<ApiBatchDto.ApiList.PathList.Param> params = new ArrayList<>();
        StringBuilder paramTypeStr = new StringBuilder();
        if (classType.equals(LIST)) {
            paramTypeStr.append(LIST_START_STR);
        } else if (classType.equals(SET)) {
            paramTypeStr.append(SET_START_STR);
        }
        Type[] childrenType = parameterizedType.getActualTypeArguments();
        // A parameterized element whose raw type is not List, Map or Set appends nothing, giving
        // for example "List<>".
        if (childrenType[0].getClass().isAssignableFrom(ParameterizedTypeImpl.class)) {
            ParameterizedType childrenParameterizedType = (ParameterizedType) childrenType[0];
            String className = childrenParameterizedType.getRawType().getTypeName();
            Class children = Class.forName(className);

            if (children.equals(List.class) || children.equals(Map.class) || children.equals(Set.class)) {
                ParamVo childrenVo = getComplexParamType(childrenType, clzNameMap);
                if (childrenVo != null && !org.springframework.util.StringUtils.isEmpty(childrenVo.getType())) {
                    paramTypeStr.append(childrenVo.getType());
                    params.addAll(childrenVo.getParams());
                }
            }
        } else {
            // Also reached for wildcards, whose text such as "? extends X" is appended but never
            // found in clzNameMap.
            String typeName = childrenType[0].getTypeName();
            paramTypeStr.append(typeName);
            Class paramClz = clzNameMap.get(typeName);
            if (paramClz != null) {
                ApiBatchDto.ApiList.PathList.Param resultParam = proccessReqParamDto(paramClz);
                params.add(resultParam);
            }

        }
        paramTypeStr.append(END_STR);
        System.out.println((paramTypeStr.toString()));
        paramVo.setType(paramTypeStr.toString());
        paramVo.setParams(params);
        return paramVo;
    }

    /**
     * Builds the text and properties for a Map type, with key expansion added before value
     * expansion. Map<String, UserDto> gives "Map<java.lang.String,com.x.UserDto>" plus UserDto's
     * fields. The comma is appended only in the plain-key branch, so a collection key is followed
     * directly by the value text.
     */
    private ParamVo buildMap(ParameterizedType parameterizedType, Map<String, Class> clzNameMap) throws ClassNotFoundException {

        ParamVo paramVo = new ParamVo();
        List<ApiBatchDto.ApiList.PathList.Param> params = new ArrayList<>();
        StringBuilder paramTypeStr = new StringBuilder();
        paramTypeStr.append(MAP_START_STR);
        Type key = parameterizedType.getActualTypeArguments()[0];
        Type value = parameterizedType.getActualTypeArguments()[1];
        String keyTypeName = null;
        String valueTypeName = null;
        if (key.getClass().isAssignableFrom(ParameterizedTypeImpl.class)) {
            ParameterizedType keyParameterizedType = (ParameterizedType) key;
            String className = keyParameterizedType.getRawType().getTypeName();
            Class children = Class.forName(className);
            if (children.equals(Set.class) || children.equals(List.class) || children.equals(Map.class)) {
                Type[] keys = new Type[]{key};
                ParamVo childrenVo = getComplexParamType(keys, clzNameMap);
                if (childrenVo != null && !org.springframework.util.StringUtils.isEmpty(childrenVo.getType())) {
                    paramTypeStr.append(childrenVo.getType());
                    params.addAll(childrenVo.getParams());
                }
            }
        } else {
            keyTypeName = key.getTypeName();
            paramTypeStr.append(keyTypeName);
            paramTypeStr.append(",");
            Class paramClz = clzNameMap.get(keyTypeName);
            if (paramClz != null) {
                ApiBatchDto.ApiList.PathList.Param resultParam = proccessReqParamDto(paramClz);
                params.add(resultParam);
            }
        }

        // The value side mirrors the key side: collections recurse and plain scanned classes are
        // expanded.
        if (value.getClass().isAssignableFrom(ParameterizedTypeImpl.class)) {
            ParameterizedType valueParameterizedType = (ParameterizedType) value;
            String className = valueParameterizedType.getRawType().getTypeName();
            Class children = Class.forName(className);
            if (children.equals(Set.class) || children.equals(List.class) || children.equals(Map.class)) {
                Type[] values = new Type[]{value};
                ParamVo childrenVo = getComplexParamType(values, clzNameMap);
                if (childrenVo != null && !org.springframework.util.StringUtils.isEmpty(childrenVo.getType())) {
                    paramTypeStr.append(childrenVo.getType());
                    params.addAll(childrenVo.getParams());
                }
            }
        } else {
            valueTypeName = value.getTypeName();
            paramTypeStr.append(valueTypeName);
            Class paramClz = clzNameMap.get(valueTypeName);
            if (paramClz != null) {
                ApiBatchDto.ApiList.PathList.Param resultParam = proccessReqParamDto(paramClz);
                params.add(resultParam);
            }
        }

        paramTypeStr.append(">");
        System.out.println((paramTypeStr.toString()));
        paramVo.setType(paramTypeStr.toString());
        paramVo.setParams(params);
        return paramVo;
    }

    /**
     * envClassLoad loads classpath entries in loadJar and reads annotation attributes by name in
     * apiScanProcess. apiInterfaceList is filled by makeApiList and read by makeApiInfoDto; it is
     * never cleared, so repeated scans on one instance accumulate names.
     */
    private EnvClassLoad envClassLoad = new EnvClassLoad();
    private List<String> apiInterfaceList = new ArrayList<>();

    /**
     * 扫描访问api
     */
    private void apiScanService() {
        // The steps must run in this order: loadJar yields the classes directory, makeApiList
        // fills apiInterfaceList from it, and makeApiInfoDto and createDescFile consume the
        // result. Any exception is printed and swallowed, so one failure skips the remaining
        // steps; a null classes path, for instance, makes new File throw NullPointerException.
        try {
            String classesPath = loadJar();
            makeApiList(new File(classesPath));
            List<ApiInfoDto> apiInfoDtoList = makeApiInfoDto();
            createDescFile(apiInfoDtoList);

        } catch (Exception e) {
            System.out.println("error-" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Recursively records any file whose name contains "Api", not only .class files. The path must
     * contain "com", since the name is cut from its first occurrence and substring(-1) would
     * throw. For example, "/p/classes/com/x/UserApi.class" becomes "com/x/UserApi.class", is split
     * on "\", "|" or "/", is joined as "com.x.UserApi.class.", and the regex removal leaves
     * "com.x.UserApi".
     */
    private void makeApiList(File file) {
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    makeApiList(f);
                } else if (f.getName().contains("Api")) {
                    StringBuilder className = new StringBuilder(f.getAbsolutePath());
                    className = new StringBuilder(className.substring(className.indexOf("com")));
                    String[] classNameInfo = className.toString().split("[\\\\|/]");
                    className = new StringBuilder();
                    for (String info : classNameInfo) {
                        className.append(info).append(".");
                    }
                    apiInterfaceList.add(className.toString().replaceAll(".class.", ""));
                }
            }
        }
    }

    /**
     * 加载jar包
     */
    private String loadJar() throws Exception {
        // The first element containing "classes" becomes the returned path, and null is returned
        // when none does. Every element, including that one, is still passed to envClassLoad.
        String classesPath = null;
        for (String jarPath : classpathElements) {
            if (classesPath == null && jarPath.contains("classes")) {
                classesPath = jarPath;
            }
            envClassLoad.loadEnv(jarPath);
        }
        return classesPath;
    }

    /**
     * 处理class集合，返回最终信息
     */
    private List<ApiInfoDto> makeApiInfoDto() throws Exception {
        // A name that Class.forName cannot load throws and abandons the whole list, because
        // apiScanService catches only at the top.
        List<ApiInfoDto> apiInfoDtoList = new ArrayList<>(apiInterfaceList.size());

        for (String className : apiInterfaceList) {
            Class clazz = Class.forName(className);
            apiInfoDtoList.add(apiScanProcess(clazz));
        }
        return apiInfoDtoList;
    }

    /**
     * 生成json文件
     */
    private void createDescFile(List<ApiInfoDto> apiScanDtoList) throws IOException {
        // The target path is built from the working directory. A working directory "/w/order"
        // gives application name "order" and the file
        // "/w/order/orderservice/src/main/resources/apiScan.json"; no separator is placed before
        // "service".
        String str = System.getProperty("user.dir");

        String applicationName = str.substring(str.lastIndexOf(File.separator) + 1);

        File file = new File(str + File.separator + applicationName + "service" + File.separator + "src" + File.separator + "main" + File.separator + "resources" + File.separator + "apiScan.json");

        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            if (parentFile.mkdirs()) {
                getLog().info("生成" + parentFile.getName() + "目录成功");
            }
        }
        FileCopyUtils.copy(Objects.requireNonNull(JacksonUtil.toJson(apiScanDtoList)).getBytes(StandardCharsets.UTF_8), file);

    }

    /**
     * 递归获取class文件路径集合
     */
    private List<String> makeAllClass(File file) {
        // Collects absolute paths of .class files under a directory, recursing into
        // subdirectories. A single .class file yields just itself and a missing path yields an
        // empty list.
        List<String> allClassPath = new ArrayList<>();
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isDirectory()) {
                            allClassPath.addAll(makeAllClass(f));
                        } else {
                            if (f.getName().endsWith(".class")) {
                                allClassPath.add(f.getAbsolutePath());
                            }
                        }
                    }
                }
            } else if (file.isFile()) {
                if (file.getName().endsWith(".class")) {
                    allClassPath.add(file.getAbsolutePath());
                }
            }
        }
        return allClassPath;
    }

    /**
     * 解析class信息
     */
    private ApiInfoDto apiScanProcess(Class clazz) throws Exception {

        // Reads annotations by matching their toString text and fetches attributes by name through
        // envClassLoad. An annotation whose text contains "Api" anywhere takes the first branch,
        // so the FeignClient branch runs only when that substring is absent. The client path is
        // normalised, e.g. "order/" becomes "/order" and "" becomes "/" and then "".
        ApiInfoDto apiInfoDto = new ApiInfoDto();

        String preUri = "";
        //类注解
        for (Annotation annotation : clazz.getAnnotations()) {
            String a_str = annotation.toString();
            if (a_str.contains("Api")) {
                apiInfoDto.setApis((String[]) envClassLoad.invoke(annotation, "tags"));
            } else if (a_str.contains("FeignClient")) {
                preUri = (String) envClassLoad.invoke(annotation, "path");
                if (!preUri.startsWith("/")) {
                    preUri = "/" + preUri;
                }
                if (preUri.endsWith("/")) {
                    preUri = preUri.substring(0, preUri.length() - 1);
                }
            }
        }
        List<MethodInfoDto> methodInfoDtoList = new ArrayList<>();
        //方法注解
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            MethodInfoDto methodInfoDto = new MethodInfoDto();
            for (Annotation annotation : method.getAnnotations()) {
                String a_str = annotation.toString();

                // The two checks are independent, so one annotation could feed both; in practice
                // @ApiOperation sets value and notes, while mapping annotations set verb and URI.
                if (a_str.contains("ApiOperation")) {
                    methodInfoDto.setValue((String) envClassLoad.invoke(annotation, "value"));
                    methodInfoDto.setNotes((String) envClassLoad.invoke(annotation, "notes"));
                }
                if (a_str.contains("Mapping")) {
                    // Only the first mapping value is used, and an empty value array throws out of
                    // this method, since the try below covers parameters only.
                    String value = ((String[]) envClassLoad.invoke(annotation, "value"))[0];
                    if (a_str.contains("GetMapping")) {
                        methodInfoDto.setMethod("GET");
                    } else if (a_str.contains("PostMapping")) {
                        methodInfoDto.setMethod("POST");
                    } else if (a_str.contains("PutMapping")) {
                        methodInfoDto.setMethod("PUT");
                    } else if (a_str.contains("DeleteMapping")) {
                        methodInfoDto.setMethod("DELETE");
                    } else {
                        // Other mapping annotations, such as @RequestMapping, record their method
                        // array as text, e.g. "[GET, POST]" or "[]" when none is given.
                        methodInfoDto.setMethod(Arrays.toString((String[]) envClassLoad.invoke(annotation, "method")));
                    }

                    // A value "list" becomes "/list" and an empty value stays empty, so the URI is
                    // then just the client prefix, e.g. "/order".
                    if (value != null && !value.startsWith("/") && value.length() != 0) {
                        value = "/" + value;
                    }
                    methodInfoDto.setUri(preUri + value);
                }
            }
            List<ParamInfoDto> paramInfoDtoList = new ArrayList<>();
            // paramIndex tracks the position in getParameterAnnotations. It advances only in the
            // Dto branch and in the annotation branch, so a parameter of another packaged type,
            // such as java.util.List, leaves it unchanged.
            Class[] types = method.getParameterTypes();
            //方法参数及参数注解
            int paramIndex = 0;
            for (Class cl : types) {
                try {
                    ParamInfoDto paramInfoDto = new ParamInfoDto();
                    paramInfoDto.setParamTypeName(cl.getSimpleName());
                    // Primitive names such as "int" contain no dot and java.lang types are
                    // excluded, so both go to the annotation branch; other packaged types are
                    // checked for a Dto simple name.
                    if (cl.getName().indexOf(".") > 0 && !cl.getName().contains("java.lang")) {
                        List<ParamDetailInfoDto> paramDetailInfoDtoList = new ArrayList<>();
                        // Only classes whose simple name ends in "Dto" are described field by
                        // field. For each declared field, the first @ApiModelProperty supplies the
                        // name and value attributes, and break ignores any later ones.
                        if (cl.getSimpleName().endsWith("Dto")) {
                            Field[] fields = cl.getDeclaredFields();
                            for (Field field : fields) {
                                Annotation[] annotations = field.getAnnotations();
                                for (Annotation fA : annotations) {
                                    String fAStr = fA.toString();
                                    if (fAStr.contains("ApiModelProperty")) {
                                        ParamDetailInfoDto paramDetailInfoDto = new ParamDetailInfoDto();
                                        paramDetailInfoDto.setType(field.getType().getSimpleName());
                                        paramDetailInfoDto.setName((String) envClassLoad.invoke(fA, "name"));
                                        paramDetailInfoDto.setValue((String) envClassLoad.invoke(fA, "value"));

                                        paramDetailInfoDtoList.add(paramDetailInfoDto);
                                        break;
                                    }
                                }
                            }
                            paramIndex++;
                            paramInfoDto.setParamDetailInfoDtoList(paramDetailInfoDtoList);
                        }
                    } else {
                        int index = 0;
                        Annotation[][] tempAnnotations = method.getParameterAnnotations();
                        if (tempAnnotations.length > 0) {
                            // Walks the parameter's annotations from the first until a
                            // PathVariable or RequestParam is found or the annotations run out.
                            // tempA.length > 0 guards the first read for parameters without
                            // annotations.
                            Annotation[] tempA = tempAnnotations[paramIndex++];
                            if (tempA.length > 0) {
                                Annotation annotations = tempA[index++];
                                boolean complete = false;
                                while (!complete) {
                                    if (annotations.toString().contains("PathVariable")) {
                                        paramInfoDto.setName((String) envClassLoad.invoke(annotations, "value"));
                                        paramInfoDto.setRequired((Boolean) envClassLoad.invoke(annotations, "required"));
                                        complete = true;
                                    } else if (annotations.toString().contains("RequestParam")) {
                                        // RequestParam's name comes from value when non-empty and
                                        // from its name attribute otherwise.
                                        String tempValue = (String) envClassLoad.invoke(annotations, "value");
                                        if (tempValue != null && tempValue.length() != 0) {
                                            paramInfoDto.setName(tempValue);
                                        } else {
                                            paramInfoDto.setName((String) envClassLoad.invoke(annotations, "name"));
                                        }
                                        paramInfoDto.setRequired((Boolean) envClassLoad.invoke(annotations, "required"));
                                        complete = true;
                                    } else {
                                        if (method.getParameterAnnotations()[paramIndex - 1].length > index) {
                                            annotations = method.getParameterAnnotations()[paramIndex - 1][index++];
                                        } else {
                                            complete = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Added inside the try, so a parameter whose processing throws is printed and
                    // left out of the list.
                    paramInfoDtoList.add(paramInfoDto);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            methodInfoDto.setParamInfoDtoList(paramInfoDtoList);
            methodInfoDtoList.add(methodInfoDto);
            // The same list instance is set on every iteration, so it ends holding every method; a
            // class with no public methods never gets the list set.
            apiInfoDto.setMethodInfoDtoList(methodInfoDtoList);
        }
        return apiInfoDto;
    }
}
