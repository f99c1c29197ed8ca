/*
 * Builds the bundle's basic-information record at build time from the bundle node of the module's
 * application.yml and writes it to Constants.BASE_LOCATION. execute first puts the module's
 * compiled directories on the default class loader so the YAML resolves as a resource.
 * getInfoFromApplicationYml then reads and validates the fields and matches the declared
 * dependencies against the project's resolved artifacts. execute adds the Maven coordinates and
 * the creation time before writing. All validation messages are joined into one exception, and a
 * flag read from the same YAML decides whether a failure stops the build.
 */
package com.brasanor.cube.maven.plugin.scan.mojo;

import com.brasanor.cube.maven.plugin.scan.constant.Constants;
import com.brasanor.cube.maven.plugin.scan.dto.BundleBaseDto;
import com.brasanor.cube.maven.plugin.scan.util.ConfigUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.maven.artifact.Artifact;
import org.apache.maven.plugin.logging.Log;
import org.apache.maven.project.MavenProject;
import org.springframework.util.ClassUtils;

/**
 * 读取application.yml中bundle节点的配置，校验后生成功能包基本信息文件
 */
public class ServiceScanMojo extends BaseScanMojo {

    private static final String stopCompilingWhenBundleDefinitionMissing = "stop-compiling-when-bundle-definition-missing";
    /**
     * Shared by all instances and reassigned only after application.yml has been parsed; if
     * reading fails before that, as when the file is absent, the earlier value (false on first
     * use) decides, so the build goes on with a warning.
     */
    private static Boolean stopWhenBundleDefinitionMissing = false;

    public static final YAMLMapper yamlMapper = new YAMLMapper();

    public ServiceScanMojo(MavenProject mavenProject, Log log) {
        super(mavenProject, log);
    }

    @Override
    public void execute() {

        try {
            // The loader must be a URLClassLoader because entries are added to it reflectively
            // through ConfigUtils.addURLToClassLoad.
            URLClassLoader classLoader = Objects.requireNonNull((URLClassLoader) ClassUtils.getDefaultClassLoader(), "类加载器为空");
            // 将要扫描的目录加入到classloader中
            this.compileClasspathElements
                    .stream()
                    .filter(classpath -> new File(classpath).isDirectory())
                    .forEach(element -> ConfigUtils.addURLToClassLoad(classLoader, element));

            Set<Artifact> artifacts = mavenProject.getArtifacts();

            // 获取application.yml中配置的信息,用于生成功能包基本信息
            BundleBaseDto bundleBase = this.getInfoFromApplicationYml(classLoader, artifacts);
            bundleBase.setGroupId(this.groupId);
            bundleBase.setArtifactId(this.artifactId);
            bundleBase.setVersion(this.version);
            bundleBase.setCreateTime(new Date());
            // 输出到文件
            this.writeFile(bundleBase, Constants.BASE_LOCATION);

        } catch (Exception e) {
            // Every failure lands here, including the joined validation message; when the flag is
            // true the build fails, otherwise only a warning is logged and no file is written.
            if (stopWhenBundleDefinitionMissing) {
                this.log.error("生成" + Constants.BASE_LOCATION + "文件失败");
                throw new RuntimeException(e);
            } else {
                this.log.warn("生成" + Constants.BASE_LOCATION + "文件失败，" + stopCompilingWhenBundleDefinitionMissing + "设置为false，功能包继续编译");
            }
        }

    }


    /**
     * 获取配置文件中的配置信息，
     * 生成BundleBaseDto返回
     *
     * @param classLoader 类加载器
     */
    private BundleBaseDto getInfoFromApplicationYml(URLClassLoader classLoader, Set<Artifact> artifactSet) throws IOException {
        BundleBaseDto bundleBase = new BundleBaseDto();
        // The first application.yml the loader finds is used, and try-with-resources closes it
        // after parsing.
        try (InputStream resourceAsStream = classLoader.getResourceAsStream("application.yml")) {

            if (null == resourceAsStream) {
                throw new RuntimeException("功能包基本信息没定义:application.yml文件不存在");
            }

            JsonNode jsonNode = yamlMapper.readTree(resourceAsStream);
            // A missing key reads as true, so once the file parses, failing the build is the
            // default.
            stopWhenBundleDefinitionMissing = jsonNode.path(stopCompilingWhenBundleDefinitionMissing).asBoolean(true);
            JsonNode node = jsonNode.path("bundle");
            // path() returns a MissingNode rather than null for an absent key, so this is the
            // absence check.
            if (node instanceof MissingNode) {
                throw new RuntimeException("功能包基本信息没定义:application.yml文件bundle节点配置不存在");
            }

            // Collects every problem, each ending in ';', so they are all reported together after
            // the dependency step instead of stopping at the first.
            StringBuilder sb = new StringBuilder();
            // bundle.type属性值校验:不能为空，属性值只能是frontend, backend, center其中一个
            String type = node.path("type").asText();
            notEmpty(sb, type, "bundle.type不能为空");
            // requireIn ignores blank values, so an empty type reports only the notEmpty message,
            // not both.
            requireIn(sb, type, Arrays.asList("frontend","backend","center"), "bundle.type的值只能为frontend, backend, center其中一个");
            bundleBase.setType(type);

            String parentBundle = node.path("parent").asText();
            notEmpty(sb, parentBundle, "bundle.parent不能为空");
            bundleBase.setParentBundle(parentBundle);

            String module = node.path("module").asText();
            notEmpty(sb, module, "bundle.module不能为空");
            bundleBase.setModule(module);

            // bundle.application属性允许不填

            String application = node.path("application").asText();
            bundleBase.setApplication(application);

            String domain = node.path("domain").asText();
            notEmpty(sb, domain, "bundle.domain不能为空");
            bundleBase.setDomain(domain);

            String name = node.path("name").asText();
            notEmpty(sb, name, "bundle.name不能为空");
            bundleBase.setName(name);

            String descr = node.path("descr").asText();
            notEmpty(sb, descr, "bundle.descr不能为空");
            bundleBase.setDescr(descr);

            // 校验打包信息配置中依赖的系统是否存在
            List<BundleBaseDto.Dependency> dependencyResults = new ArrayList<>();
            // An absent key reads as empty text and gives no entries; entries are split on commas
            // and are not trimmed.
            String dependencies = node.path("dependencies").asText();
            String[] dependencyArray = StringUtils.split(dependencies, ",");
            // Each entry takes at most one artifact, the first in set iteration order that passes
            // both checks; an entry that matches none is dropped without any message.
            for (String dependency : dependencyArray) {
                List<String> existJar = new ArrayList<>();
                // 判断依赖的系统是否存在
                for (Artifact artifact : artifactSet) {
                    // 处理artifactId,如：bundle-bco-service-api -> bco-service-
                    String bundleArtifact = getBundleArtifact(artifact.getArtifactId());
                    // A substring test: artifact bundle-bco-service-api gives key bco-service-, so
                    // an entry such as grp_bco-service-api matches it.
                    if (!dependency.contains(bundleArtifact)) {
                        continue;
                    }
                    // An entry containing '_' is read as group_artifact: the text before the first
                    // underscore must equal the artifact's groupId, so com.x_bco-service-api only
                    // matches artifacts in group com.x.
                    if (dependency.contains("_")) {
                        String[] segs = dependency.split("_");
                        if (segs.length < 2 || !segs[0].equals(artifact.getGroupId())) {
                            log.info(dependency + "和" + artifact.getGroupId() + "的分组不一致");
                            continue;
                        }
                    }
                    BundleBaseDto.Dependency dependencyDto = new BundleBaseDto.Dependency();
                    dependencyDto.setGroupId(artifact.getGroupId());
                    // The stored id keeps any bundle- prefix and loses only the module suffix, so
                    // bundle-bco-service-api becomes bundle-bco-service-.
                    dependencyDto.setArtifactId(getArtifact(artifact.getArtifactId()));
                    dependencyDto.setVersion(artifact.getBaseVersion());
                    dependencyResults.add(dependencyDto);
                    break;
                }

            }
            bundleBase.setDependencies(dependencyResults);

            if (sb.length() > 0) {
                throw new RuntimeException(sb.toString());
            }
        }
        return bundleBase;
    }

    /**
     * 移除依赖中bundle包的'bundle-'前缀及模块后缀
     */
    public static String getBundleArtifact(String artifactId) {
        if (org.springframework.util.StringUtils.isEmpty(artifactId)) {
            return null;
        }

        // 移除前缀bundle-
        if (artifactId.startsWith("bundle-")) {
            artifactId = artifactId.replaceFirst("bundle-", "");
        }

        return removePostfix(artifactId);
    }

    public static String getArtifact(String artifactId) {
        if (org.springframework.util.StringUtils.isEmpty(artifactId)) {
            return null;
        }
        return removePostfix(artifactId);
    }

    public static String removePostfix(String artifactId) {
        if (org.springframework.util.StringUtils.isEmpty(artifactId)) {
            return null;
        }

        // 移除后缀
        String[] modulePostfix = {"api", "stdeo", "eo", "conf", "dao", "biz", "service", "web", "event"};
        // Suffixes are tried in array order and the first match wins, so stdeo is tested before eo
        // and order-stdeo becomes order- rather than order-std; the dash before the suffix stays.
        for (String postfix : modulePostfix) {
            if (artifactId.endsWith(postfix)) {
                // Since endsWith matched, lastIndexOf finds that trailing occurrence; an id equal
                // to a suffix, such as api, gives an empty string.
                return artifactId.substring(0, artifactId.lastIndexOf(postfix));
            }
        }

        return artifactId;
    }

    private static void requireIn(StringBuilder sb, String value, List<String> allowedValues, String msg) {
        if (org.springframework.util.StringUtils.hasText(value) && !allowedValues.contains(value)) {
            sb.append(msg).append(";");
        }
    }

    private static StringBuilder notEmpty(StringBuilder sb, String value, String msg) {
        if (!org.springframework.util.StringUtils.hasText(value)) {
            sb.append(msg).append(";");
        }
        return sb;
    }


}
