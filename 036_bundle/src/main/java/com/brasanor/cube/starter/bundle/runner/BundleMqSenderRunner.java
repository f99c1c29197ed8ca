/*
 * On startup, publishes a description of this service over the message queue. run builds a shared
 * header in generateBundleDescDto: local IP, port, service id and name, plus the version and build
 * time that parseAppJar reads from the running jar's manifest or, in development, from pom.xml. In
 * whole mode it sends a single message. Otherwise it sends one message for each enabled data type
 * (base setting, API, DTO, flow), each stamped with the same boot time, with content attached only
 * when that type's report mode equals the MQ key. Topics and tags are resolved from the
 * Environment, so setEnvironment must have run before run is called.
 */
package com.brasanor.cube.starter.bundle.runner;

import cn.hutool.core.bean.BeanUtil;

import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.cube.starter.bundle.config.BundleReportModeConfig;
import com.brasanor.cube.starter.bundle.config.CubeBundleDataUploadConfig;
import com.brasanor.cube.starter.bundle.config.ExtraBundleLoadedConfig;
import com.brasanor.cube.starter.bundle.dto.BundleBaseDto;
import com.brasanor.cube.starter.bundle.dto.BundleDataUploadDto;
import com.brasanor.cube.starter.bundle.dto.BundleDescDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleApisRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDescRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleDtosRespDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleFlowsRespDto;
import com.brasanor.cube.starter.bundle.enums.BundleDataTypeEnum;
import com.brasanor.cube.starter.bundle.enums.BundleReportModeEnum;
import com.brasanor.cube.starter.bundle.reader.BundleBaseReader;
import com.brasanor.cube.starter.bundle.service.BundleDescService;
import com.brasanor.cube.utils.DateUtil;
import com.brasanor.cube.utils.Pair;
import com.brasanor.net.LocalIpAddress;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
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

public class BundleMqSenderRunner implements CommandLineRunner, EnvironmentAware {

    private static final Logger logger = LoggerFactory.getLogger(BundleMqSenderRunner.class);

    private ICommonsMqService commonsMqService;
    private String serviceId;
    private String serviceName;
    private int port;
    private BundleReportModeConfig bundleReportModeConfig;
    /**
     * Starts as a default instance so the two shorter constructors still have a non-null upload
     * config to read flags from and copy into every split-mode message.
     */
    private CubeBundleDataUploadConfig cubeBundleDataUploadConfig = new CubeBundleDataUploadConfig();

    private Environment environment;

    /**
     * Stays null unless the seven-argument constructor is used.
     */
    private ExtraBundleLoadedConfig extraBundleLoadedConfig;

    public BundleMqSenderRunner(ICommonsMqService commonsMqService, int port, String serviceId, String serviceName, BundleReportModeConfig bundleReportModeConfig) {
        this.commonsMqService = commonsMqService;
        this.serviceName = serviceName;
        this.serviceId = serviceId;
        this.port = port;
        this.bundleReportModeConfig = bundleReportModeConfig;
    }

    public BundleMqSenderRunner(CubeBundleDataUploadConfig cubeBundleDataUploadConfig, ICommonsMqService commonsMqService, int port, String serviceId, String serviceName, BundleReportModeConfig bundleReportModeConfig) {
        this(commonsMqService, port, serviceId, serviceName, bundleReportModeConfig);
        this.cubeBundleDataUploadConfig = cubeBundleDataUploadConfig;
    }

    public BundleMqSenderRunner(ExtraBundleLoadedConfig extraBundleLoadedConfig, CubeBundleDataUploadConfig cubeBundleDataUploadConfig, ICommonsMqService commonsMqService, int port, String serviceId, String serviceName, BundleReportModeConfig bundleReportModeConfig) {
        this(cubeBundleDataUploadConfig, commonsMqService, port, serviceId, serviceName, bundleReportModeConfig);
        this.extraBundleLoadedConfig = extraBundleLoadedConfig;
    }

    @Override
    public void setEnvironment(Environment environment) {
        // Kept for resolving topic and tag placeholders in run; publishing would fail if this
        // callback had not happened first.
        this.environment = environment;
    }

    @Override
    public void run(String... args) throws Exception {
        // The extra-bundle config is set only by the seven-argument constructor; the shorter
        // constructors leave it null and the extra-bundle set is then not initialised.
        if (this.extraBundleLoadedConfig != null) {
            // Runs before any of the BundleDescService reads below.
            BundleBaseReader.initExtraBundleLoadedSet(this.extraBundleLoadedConfig.getLoaded());
        }
        // Read once up front; in split mode it is attached only to the base-setting message, and
        // only when basic mode is MQ.
        Map<String, BundleBaseSettingRespDto> basicAndSettingContent = BundleDescService.readBasicAndSetting();
        // One timestamp taken here is set on every message of this run, so all of them carry the
        // same boot time.
        Date bootTime = new Date();
        // Whole mode sends one combined description; otherwise each data type goes out as its own
        // message.
        if(this.bundleReportModeConfig.isAsWhole()) {
            BundleDescDto<Map<String, BundleDescRespDto>> bundleDescDto = this.generateBundleDescDto();
            bundleDescDto.setBootTime(bootTime);
            // The whole-mode content is gated on the flow mode; when that is not MQ, the message
            // carries only the header and the boot time.
            if (BundleReportModeEnum.MQ.getKey() == bundleReportModeConfig.getFlow()) {
                bundleDescDto.setContent(BundleDescService.readAll());
            }
            // Each placeholder falls back to its default after the colon, e.g. PUBLISH_TOPIC, when
            // the property is not set.
            commonsMqService.publishMessage(environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_description.topic:PUBLISH_TOPIC}"),
                    environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_description.tag:BUNDLE_DESCRIPTION_TAG}"),
                    bundleDescDto);
        } else {
            // Header built once; the API, DTO and flow messages copy it through clone instead of
            // resolving the IP and parsing the jar again.
            BundleDescDto<Map<String, BundleBaseSettingRespDto>> bundleBasicAndSetting = this.generateBundleDescDto();
            BundleDataUploadDto bundleDataUploadDto = new BundleDataUploadDto();
            // Copies the same-named properties of the upload config into the DTO, so every message
            // reports which data types are enabled.
            cn.hutool.core.bean.BeanUtil.copyProperties(this.cubeBundleDataUploadConfig, bundleDataUploadDto);
            bundleBasicAndSetting.setBundleDataUploadDto(bundleDataUploadDto);
            // The base-setting message uses the original header object itself, while the later
            // types use clones of it.
            if(cubeBundleDataUploadConfig.isBaseSetting()) {
                bundleBasicAndSetting.setBootTime(bootTime);
                if (BundleReportModeEnum.MQ.getKey() == bundleReportModeConfig.getBasic()) {
                    bundleBasicAndSetting.setContent(basicAndSettingContent);
                }
                // The type key distinguishes messages that may share a topic, since every topic
                // default here is PUBLISH_TOPIC.
                bundleBasicAndSetting.setType(BundleDataTypeEnum.BASE_SETTING.getKey());
                commonsMqService.publishMessage(environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_base_setting.topic:PUBLISH_TOPIC}"),
                        environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_base_setting.tag:BUNDLE_BASE_SETTING_TAG}"),
                        bundleBasicAndSetting);
            }

            if(cubeBundleDataUploadConfig.isApi()) {
                // A fresh object, so setting content and type here leaves the base-setting message
                // untouched; the upload DTO reference is still shared.
                BundleDescDto<Map<String, BundleApisRespDto>> bundleApis = this.clone(bundleBasicAndSetting);
                bundleApis.setBootTime(bootTime);
                if (BundleReportModeEnum.MQ.getKey() == bundleReportModeConfig.getApi()) {
                    bundleApis.setContent(BundleDescService.readApis());
                }
                bundleApis.setType(BundleDataTypeEnum.API.getKey());
                commonsMqService.publishMessage(environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_api.topic:PUBLISH_TOPIC}"),
                        environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_api.tag:BUNDLE_API_TAG}"),
                        bundleApis);
            }

            if(cubeBundleDataUploadConfig.isDto()) {
                BundleDescDto<Map<String, BundleDtosRespDto>> bundleDtos = this.clone(bundleBasicAndSetting);
                bundleDtos.setBootTime(bootTime);
                if (BundleReportModeEnum.MQ.getKey() == bundleReportModeConfig.getDto()) {
                    bundleDtos.setContent(BundleDescService.readDtos());
                }
                bundleDtos.setType(BundleDataTypeEnum.DTO.getKey());
                commonsMqService.publishMessage(environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_dto.topic:PUBLISH_TOPIC}"),
                        environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_dto.tag:BUNDLE_DTO_TAG}"),
                        bundleDtos);
            }

            if(cubeBundleDataUploadConfig.isFlow()) {
                BundleDescDto<Map<String, BundleFlowsRespDto>> bundleFlows = this.clone(bundleBasicAndSetting);
                bundleFlows.setBootTime(bootTime);
                // Uses the same flow mode key that gates content in whole mode.
                if (BundleReportModeEnum.MQ.getKey() == bundleReportModeConfig.getFlow()) {
                    bundleFlows.setContent(BundleDescService.readFlows());
                }
                bundleFlows.setType(BundleDataTypeEnum.FLOW.getKey());
                commonsMqService.publishMessage(environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_flow.topic:PUBLISH_TOPIC}"),
                        environment.resolvePlaceholders("${brasanor.bundle.mq.bundle_flow.tag:BUNDLE_FLOW_TAG}"),
                        bundleFlows);
            }

        }

    }

    /**
     * Copies only header fields into a new object. Boot time, type and content are left unset for
     * the caller to fill; the upload DTO is the same reference, not a copy.
     */
    protected <BUNDLE_DATA extends BundleBaseDto> BundleDescDto<Map<String, BUNDLE_DATA>> clone(BundleDescDto<?> bundleDescDto) {
        BundleDescDto<Map<String, BUNDLE_DATA>> newBundleDescDto = new BundleDescDto<>();
        newBundleDescDto.setIp(bundleDescDto.getIp());
        newBundleDescDto.setPort(bundleDescDto.getPort());
        newBundleDescDto.setServiceId(bundleDescDto.getServiceId());
        newBundleDescDto.setServiceName(bundleDescDto.getServiceName());
        newBundleDescDto.setApplicationVersion(bundleDescDto.getApplicationVersion());
        newBundleDescDto.setApplicationCreateTime(bundleDescDto.getApplicationCreateTime());
        newBundleDescDto.setBundleDataUploadDto(bundleDescDto.getBundleDataUploadDto());
        return newBundleDescDto;
    }

    /**
     * The type parameter lets one header be typed for any content map. UnknownHostException from
     * resolving the local IP propagates out of run.
     */
    protected <BUNDLE_DATA extends BundleBaseDto> BundleDescDto<Map<String, BUNDLE_DATA>> generateBundleDescDto() throws UnknownHostException {
        BundleDescDto<Map<String, BUNDLE_DATA>> bundleDescDto = new BundleDescDto<>();
        bundleDescDto.setIp(LocalIpAddress.resolveLocalIp());
        bundleDescDto.setPort(this.port);
        bundleDescDto.setServiceId(this.serviceId);
        bundleDescDto.setServiceName(this.serviceName);
        // Version and build time come from parseAppJar; either may be null or fall back, as
        // described there.
        Pair<String, Date> pair = this.parseAppJar();
        bundleDescDto.setApplicationVersion(pair.key);
        bundleDescDto.setApplicationCreateTime(pair.value);
        return bundleDescDto;
    }

    /**
     * @Description 从应用 jar 的 MANIFEST.MF 读取版本号和打包时间，开发期则从 pom.xml 读取版本号
     */
    protected Pair<String, Date> parseAppJar() {
        // 默认取class 的路径(开发期VS发布期)
        String jarFilePath = ClassUtils.getDefaultClassLoader().getResource("").getPath().replace("!/BOOT-INF/classes!/", "");
        // For a fat jar, a path like file:/app/svc.jar!/BOOT-INF/classes!/ has already become
        // file:/app/svc.jar at this point.
        logger.info("jarFilePath={}", jarFilePath);
        // 去掉file前缀
        if (jarFilePath.startsWith("file")) {
            // Drops "file" plus the following colon (5 characters), so file:/app/svc.jar becomes
            // /app/svc.jar.
            jarFilePath = jarFilePath.substring("file".length() + 1);
        }

        // Declared outside the try so the finally block can close whatever was opened.
        JarFile jarFile = null;
        InputStream in = null;
        String version = null;
        String strBuildTime = null;
        try {
            // Only a path ending in .jar or in /target/classes/ is handled; any other layout
            // leaves the version and build time unset.
            if (jarFilePath.endsWith(".jar"))	{
                jarFile = new JarFile(jarFilePath);
                JarEntry entry = jarFile.getJarEntry("META-INF/MANIFEST.MF");
                if (null != entry) {
                    in = jarFile.getInputStream(entry);
                    Manifest manifest = new Manifest(in);
                    Attributes maniAttributes = manifest.getMainAttributes();
                    if (null != maniAttributes) {
                        // git-build-time takes precedence, with git-cm-time as the fallback. If
                        // both are missing, an error is logged but parsing continues.
                        strBuildTime = maniAttributes.getValue("git-build-time");
                        if(StringUtils.isBlank(strBuildTime)) {
                            strBuildTime = maniAttributes.getValue("git-cm-time");
                        }
                        if(StringUtils.isBlank(strBuildTime)) {
                            logger.error("MANIFEST.MF中找不到打包时间{}或者{}", "git-build-time", "git-cm-time");
                        }
                        // A missing version attribute is logged and leaves version null in the
                        // result.
                        version = maniAttributes.getValue("version");
                        if (StringUtils.isBlank(version)) {
                            logger.error("MANIFEST.MF中找不到版本号{}", "version");
                        }
                        logger.info("buildTime={}, version={}", strBuildTime, version);
                    }
                }
            } else if (jarFilePath.endsWith("/target/classes/")) {
                // Strips the build output directory, e.g. /work/svc/target/classes/ becomes
                // /work/svc, and pom.xml is then read from /work/svc.
                jarFilePath = jarFilePath.substring(0, jarFilePath.lastIndexOf("/target/classes/"));
                MavenXpp3Reader reader = new MavenXpp3Reader();
                Model model = reader.read(new FileReader(jarFilePath + File.separator + "pom.xml"));
                version = model.getVersion();
                // If the pom declares no parent, the resulting exception is caught below and
                // version stays null.
                if (StringUtils.isBlank(version)) {
                    // inherit version from parent pom
                    version = model.getParent().getVersion();
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the method still returns whatever values were collected
            // before it.
            logger.error("", e);
        } finally {
            // The stream is closed before the jar it came from; a close failure is only logged.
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

        // The development branch never sets strBuildTime, so there the creation time falls back to
        // the current time.
        return new Pair(version, null != strBuildTime ? this.formatBuildTime(strBuildTime): new Date());
    }

    /**
     * @Description 转换构建时间
     * @param strSrcTime 格式 yyyy-MM-dd'T'HH:mm:ssZ
     * @return java.util.Date
     */
    protected Date formatBuildTime(String strSrcTime) {
        // A blank value yields null, which leaves the application create time unset.
        if(org.apache.commons.lang3.StringUtils.isBlank(strSrcTime)) {
            return null;
        }
        // The trailing Z pattern expects a numeric offset such as +0800 after the seconds.
        return DateUtil.parseDate(strSrcTime, "yyyy-MM-dd'T'HH:mm:ssZ");
    }

}
