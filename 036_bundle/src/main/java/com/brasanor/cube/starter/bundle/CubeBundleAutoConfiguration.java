/*
 * Wires the bundle starter into a Spring context by binding three property holders
 * (bundle.report.mode, bundle.data.upload, bundle.data.extra), registering startup runners that
 * publish through ICommonsMqService, and importing three REST classes. The holders feed
 * BundleMqSenderRunner together with the port and the brasanor.env.module values. BocSenderRunner
 * receives the PullChartAndHurdleService declared in this same class and exists only when an
 * IChartHurdleLoader bean does. ICommonsMqService is not declared here, so the context has to
 * supply it. The report mode config, IPullBundleService and MqBootFeignFallbackFactory beans back
 * off when the application defines its own.
 */
package com.brasanor.cube.starter.bundle;

import com.brasanor.cube.plugin.mq.ICommonsMqService;
import com.brasanor.cube.starter.bundle.common.IChartHurdleLoader;
import com.brasanor.cube.starter.bundle.config.BundleReportModeConfig;
import com.brasanor.cube.starter.bundle.config.CubeBundleDataUploadConfig;
import com.brasanor.cube.starter.bundle.config.ExtraBundleLoadedConfig;
import com.brasanor.cube.starter.bundle.config.FeignClientConfig;
import com.brasanor.cube.starter.bundle.fallback.MqBootFeignFallbackFactory;
import com.brasanor.cube.starter.bundle.rest.ChartHurdleRest;
import com.brasanor.cube.starter.bundle.rest.PullBundleDescriptionRest;
import com.brasanor.cube.starter.bundle.rest.PullBundleSettingOptionRest;
import com.brasanor.cube.starter.bundle.runner.ApiEnhanceSenderRunner;
import com.brasanor.cube.starter.bundle.runner.BocSenderRunner;
import com.brasanor.cube.starter.bundle.runner.BundleMqSenderRunner;
import com.brasanor.cube.starter.bundle.service.BundleApiEnhanceService;
import com.brasanor.cube.starter.bundle.service.IPullBundleService;
import com.brasanor.cube.starter.bundle.service.PullChartAndHurdleService;

import java.util.HashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * <b>@description 自动配置类</b>
 */
@Configuration
@Import({PullBundleDescriptionRest.class, PullBundleSettingOptionRest.class, ChartHurdleRest.class})
public class CubeBundleAutoConfiguration {

    /**
     * init.trigger settings for the pull-back calls; the consumer takes it by this name
     */
    @Bean("notifierFeignClientConfig")
    public FeignClientConfig feignClientConfig() {
        // The returned object gets its init.trigger binding from the annotation on
        // FeignClientConfig itself, not from this method.
        return new FeignClientConfig();
    }

    // If the application already defines a BundleReportModeConfig, this method and its
    // bundle.report.mode binding are skipped.
    @Bean
    @ConditionalOnMissingBean
    @ConfigurationProperties(prefix = "bundle.report.mode")
    public BundleReportModeConfig bundleReportModeConfig() {
        return new BundleReportModeConfig();
    }

    /**
     * bundle数据上传配置
     * @return
     */
    @Bean
    @ConfigurationProperties(prefix = "bundle.data.upload")
    public CubeBundleDataUploadConfig cubeBundleDataUploadConfig() {
        // Unset properties leave dto, api and baseSetting true and flow false, as initialised in
        // the class.
        return new CubeBundleDataUploadConfig();
    }

    /**
     * 扩展bundle数据配置
     * @return
     */
    @Bean
    @ConfigurationProperties(prefix = "bundle.data.extra")
    public ExtraBundleLoadedConfig extraBundleLoadedConfig(){
        // Bound from bundle.data.extra and, within this class, handed only to
        // BundleMqSenderRunner.
        return new ExtraBundleLoadedConfig();
    }

    /**
     * On unless bundle.boot.notity is explicitly set to something other than true.
     * brasanor.env.module has no default, so startup fails when it is unset; module-name falls back
     * to an empty string.
     */
    @Bean
    @ConditionalOnProperty(value = "bundle.boot.notity", havingValue = "true", matchIfMissing = true)
    public BundleMqSenderRunner bundleMqSenderRunner(ICommonsMqService commonsMqService,
                                                     ExtraBundleLoadedConfig extraBundleLoadedConfig,
                                                     CubeBundleDataUploadConfig cubeBundleDataUploadConfig,
                                                     @Value("${server.port:8080}") int port,
                                                     @Value("${brasanor.env.module}") String serviceId,
                                                     @Value("${brasanor.env.module-name:}") String serviceName,
                                                     BundleReportModeConfig bundleReportModeConfig) {
        // The constructor takes the extra config first and the MQ service third, an order
        // different from the parameters above, so edits must follow the BundleMqSenderRunner
        // constructor; with server.port unset, port is 8080.
        return new BundleMqSenderRunner(extraBundleLoadedConfig, cubeBundleDataUploadConfig, commonsMqService, port, serviceId, serviceName, bundleReportModeConfig);
    }

    // @ConditionalOnBean only sees bean definitions processed before this one, so the
    // IChartHurdleLoader must be registered earlier; brasanor.env.module has no default here
    // either.
    @Bean
    @ConditionalOnBean(IChartHurdleLoader.class)
    public BocSenderRunner bocSenderRunner(ICommonsMqService commonsMqService,
                                             @Value("${server.port:8080}") int port,
                                             @Value("${brasanor.env.module}") String serviceId,
                                             PullChartAndHurdleService  pullChartAndHurdleService) {
        return new BocSenderRunner(commonsMqService, port, serviceId, pullChartAndHurdleService);
    }

    /**
     * 增强api服务层和api指南层的某些特殊功能
     * @return
     */
    @Bean
    public BundleApiEnhanceService bundleApiEnhanceService() {
        return new BundleApiEnhanceService();
    }

    /**
     * bundle启动后上报类和方法信息功能配置
     * @return
     */
    @Bean
    public ApiEnhanceSenderRunner apiEnhanceSenderRunner(@Value("${brasanor.yundt.cube.bundle.reportApiInfoAtStartup:true}") boolean notity) {
        // Startup reporting of class and method information is on unless
        // brasanor.yundt.cube.bundle.reportApiInfoAtStartup is false.
        return new ApiEnhanceSenderRunner(notity);
    }
    // Skipped when another IPullBundleService exists or the enabled property is false; because no
    // havingValue is given, any other value, or none, keeps it.
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnProperty(
            prefix = "cube.starter.bundle.defaultPullBundleService",
            name = "enabled",
            matchIfMissing = true
    )
    public IPullBundleService pullBundleService() {
        // The lambda ignores the query and returns a new empty map on each call, so every option
        // lookup yields no entries.
        return optionQueryReqDto -> new HashMap<>();
    }

    @Bean
    public PullChartAndHurdleService pullChartAndHurdleService() {
        // Registered unconditionally, so bocSenderRunner can be satisfied whenever its loader
        // condition holds.
        return new PullChartAndHurdleService();
    }
     /**
      * 缺省时注册MqBootFeignFallbackFactory
      * @return com.brasanor.cube.starter.bundle.fallback.MqBootFeignFallbackFactory
      */
    @Bean
    @ConditionalOnMissingBean(value = { MqBootFeignFallbackFactory.class})
    public MqBootFeignFallbackFactory mqBootFeignFallbackFactory() {
        // Any MqBootFeignFallbackFactory already in the context, a subclass included, prevents
        // this default.
        return new MqBootFeignFallbackFactory();
    }
}
