/*
 * Runs once at Spring Boot startup and, when notification is enabled, publishes a description of
 * this service instance through the MQ service: host address, port, service id, application
 * version and build time. The environment must be injected through setEnvironment before run,
 * because run resolves the topic and tag from it, falling back to defaults. Version and build time
 * come from parseAppJar. It reads the running jar's manifest or, when started from a Maven
 * target/classes directory, the project's pom.xml. Errors while reading are logged and leave the
 * version null instead of aborting startup.
 */
package com.brasanor.cube.starter.bundle.runner;

import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.cube.starter.bundle.dto.BundleDescDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;
import com.brasanor.cube.utils.DateUtil;
import com.brasanor.cube.utils.Pair;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.apache.commons.lang3.StringUtils;
import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.CommandLineRunner;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.util.ClassUtils;

public class MqSenderRunner implements CommandLineRunner, EnvironmentAware {
    private static final Logger logger = LoggerFactory.getLogger(MqSenderRunner.class);
    private ICommonsMqService commonsMqService;
    private boolean notify = true;
    private String serviceId;
    private int port;
    private Environment environment;

    public MqSenderRunner(ICommonsMqService commonsMqService, int port, boolean notify, String serviceId) {
        this.commonsMqService = commonsMqService;
        this.notify = notify;
        this.serviceId = serviceId;
        this.port = port;
    }

    @Override
    public void setEnvironment(Environment environment) {
        this.environment = environment;
    }

    @Override
    public void run(String... args) throws Exception {
        if (notify) {
            BundleDescDto<Map<String, BundleDescRespDto>> bundleDescDto = generateBundleDescDto();
            commonsMqService.sendSingleMessageAsync(environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_description.topic:SINGLE_TOPIC}"),
                    environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_description.tag:BUNDLE_DESCRIPTION_TAG}"),
                    bundleDescDto);
        } else {
            logger.info("不上报功能包描述信息");
        }

    }

    protected BundleDescDto<Map<String, BundleDescRespDto>> generateBundleDescDto() throws UnknownHostException {
        BundleDescDto<Map<String, BundleDescRespDto>> ret = new BundleDescDto<>();
        ret.setIp(InetAddress.getLocalHost().toString());
        ret.setPort(port);
        ret.setServiceId(serviceId);
        // The version may be null. The date is the current time when no build-time string was
        // found, or null when the string found is blank.
        Pair<String, Date> pair = parseAppJar();
        ret.setApplicationVersion(pair.key);
        ret.setApplicationCreateTime(pair.value);

        return ret;
    }

    /**
     * key为版本号，value为创建时间
     */
    protected Pair<String, Date> parseAppJar() {
        // 例如 file:/app/service.jar!/BOOT-INF/classes!/
        String jarFilePath = ClassUtils.getDefaultClassLoader().getResource("").getPath().replace("!/BOOT-INF/classes!/", "");
        logger.info("jarFilePath={}", jarFilePath);
        // Strips "file:" (five characters), so "file:/app/service.jar!/BOOT-INF/classes!/" becomes
        // "file:/app/service.jar" after the replace above and then "/app/service.jar".
        if (jarFilePath.startsWith("file")) {
            jarFilePath = jarFilePath.substring("file".length() + 1);
        }
        JarFile jarFile = null;
        InputStream in = null;
        String version = null;
        String strBuildTime = null;
        try {
            // 如果是jar包启动
            if (jarFilePath.endsWith(".jar")) {
                jarFile = new JarFile(jarFilePath);
                JarEntry entry = jarFile.getJarEntry("META-INF/MANIFEST.MF");
                if (null != entry) {
                    in = jarFile.getInputStream(entry);
                    Manifest manifest = new Manifest(in);
                    Attributes maniAttributes = manifest.getMainAttributes();
                    if (null != maniAttributes) {
                        // git-build-time is preferred, and git-cm-time is read only when the first
                        // is absent or blank.
                        strBuildTime = maniAttributes.getValue("git-build-time");
                        if (StringUtils.isBlank(strBuildTime)) {
                            strBuildTime = maniAttributes.getValue("git-cm-time");
                        }
                        if (StringUtils.isBlank(strBuildTime)) {
                            logger.error("MANIFEST.MF中找不到打包时间{}或者{}", "git-build-time", "git-cm-time");
                        }
                        version = maniAttributes.getValue("version");
                        if (StringUtils.isBlank(version)) {
                            logger.error("MANIFEST.MF中找不到版本号{}", "version");
                        }
                        logger.info("buildTime={}, version={}", strBuildTime, version);
                    }
                }
            } else if (jarFilePath.endsWith("/target/classes/")) {   // "/root/aa/bb/target/classes/" -> /root/aa/bb
                jarFilePath = jarFilePath.substring(0, jarFilePath.lastIndexOf("/target/classes/"));
                MavenXpp3Reader reader = new MavenXpp3Reader();
                // The pom.xml is expected directly in the module root, the directory that contains
                // target/classes.
                Model model = reader.read(new FileReader(jarFilePath + File.separator + "pom.xml"));
                version = model.getVersion();
                if (StringUtils.isBlank(version)) {
                    // A blank project version means it is inherited, so the parent declaration's
                    // version is used instead.
                    version = model.getParent().getVersion();
                }
                // 获取不到时间
            }
        } catch (Exception e) {
            logger.error("", e);
        } finally {
            // The manifest stream is closed before the jar that owns it, and a failure to close is
            // only logged.
            try {
                if (null != in) {
                    in.close();
                }
                if (null != jarFile) {
                    jarFile.close();
                }
            } catch (IOException e) {
                logger.error("", e);
            }
        }
        // When no build-time string was read, as with a target/classes start or a manifest without
        // either key, the startup time is reported instead.
        return new Pair<>(version, null == strBuildTime ? new Date() : formatBuildTime(strBuildTime));
    }

    /**
     * 把从MANIFEST.MF中取到的时间格式化
     *
     * @param strSrcTime yyyy-MM-dd'T'HH:mm:ssZ的格式
     * @return 对应的日期
     */
    protected Date formatBuildTime(String strSrcTime) {
        // Blank input returns null without calling the parser.
        if (StringUtils.isBlank(strSrcTime)) {
            return null;
        }
        // The Z pattern expects a numeric zone offset such as +0800 after the seconds.
        return DateUtil.parseDate(strSrcTime, "yyyy-MM-dd'T'HH:mm:ssZ");
    }
}
