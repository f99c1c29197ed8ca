/*
 * Consumes bundle base-setting messages and also records the application and its links to bundles.
 * The base-setting type, the REST call and the config switches are supplied to
 * AbstractBundleBootMqProcess. When an IAppBundleUpdateService bean exists, preProcess first saves
 * the app info from the message. It then turns each complete setting into an AppBundleReqDto and
 * submits the whole batch. @DependsOn makes Spring create the bundleReportModeConfig bean before
 * this one.
 */
package com.brasanor.cube.starter.bundle.materiel.consumer.mq;

import com.brasanor.cube.plugin.mq.annotation.MQDesc;
import com.brasanor.cube.starter.bundle.api.PullBundleDescriptionApi;
import com.brasanor.cube.starter.bundle.dto.BundleDescDto;
import com.brasanor.cube.starter.bundle.dto.request.BundleDescReqDto;
import com.brasanor.cube.starter.bundle.dto.response.BundleBaseSettingRespDto;
import com.brasanor.cube.starter.bundle.enums.BundleDataTypeEnum;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IAppBundleUpdateService;
import com.brasanor.cube.starter.bundle.materiel.consumer.service.IBundleSyncService;
import com.brasanor.rest.RestResponse;
import com.brasanor.yundt.cube.center.data.api.dto.request.AppBundleReqDto;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * <strong>Discription: 功能包基本配置 之 消费处理 <strong>
 */
@Component
@DependsOn("bundleReportModeConfig")
@MQDesc(
    topic = "${brasanor.bundle.mq.bundle_base_setting.topic:PUBLISH_TOPIC}",
    tag = "${brasanor.bundle.mq.bundle_base_setting.tag:BUNDLE_BASE_SETTING_TAG}",
    msgType = "publish"
)
public class BundleBootBaseSettingProcess extends AbstractBundleBootMqProcess<BundleBaseSettingRespDto> {

    /**
     * This is null when no IAppBundleUpdateService bean is present, and preProcess checks for that
     * before using it.
     */
    protected IAppBundleUpdateService appBundleService;

    /**
     * required=false on the second parameter lets the bean be built with a null appBundleService.
     */
    public BundleBootBaseSettingProcess(@Qualifier("bundleBaseSettingSyncService") IBundleSyncService bundleSyncService,
                                        @Autowired(required = false)
                                            IAppBundleUpdateService appBundleService) {
        super(bundleSyncService, BundleDataTypeEnum.BASE_SETTING);
        this.appBundleService = appBundleService;
    }



    @Override
    public BundleBaseSettingRespDto newBeanInstance() {
        return new BundleBaseSettingRespDto();
    }

    @Override
    public boolean ignoreConsumer() {
        // Negated: this returns true, meaning ignore, when the base-setting switch in the consumer
        // config is false.
        return !this.bundleBootMqConsumerConfig.isBaseSetting();
    }

    @Override
    public int reportMode() {
        // Base settings use the basic value of the report-mode config.
        return this.bundleReportModeConfig.getBasic();
    }

    @Override
    public RestResponse<List<BundleBaseSettingRespDto>> restCall(PullBundleDescriptionApi pullBundleDescriptionApi,
                                                                 BundleDescReqDto param) {
        return pullBundleDescriptionApi.basicList(param);
    }

    @Override
    public void preProcess(BundleDescDto<Map<String, BundleBaseSettingRespDto>> message, List<BundleBaseSettingRespDto> dataList) {
        // Without the optional service this step does nothing. With it, the app info is saved
        // before the link list is sent.
        if (null != appBundleService) {
            // 源数据需要转换，只处理 BundleSetting 类型
            appBundleService.saveAppInfo(message);
            appBundleService.addModifyAppBundle(toAppBundleReqDtoList(message, dataList));
        }
    }


    /**
     * Builds one request per setting. Each request's code is the message's serviceId and its
     * version is the message's application version. The result can be shorter than the input, or
     * empty.
     */
    private List<AppBundleReqDto> toAppBundleReqDtoList(BundleDescDto mqMsg, List<BundleBaseSettingRespDto> bundleList) {
        List<AppBundleReqDto> appBundleReqDtoList = Lists.newArrayList();
        for(BundleBaseSettingRespDto bundleBaseSettingRespDto : bundleList) {
            // A setting with an empty or null groupId, artifactId or version is logged and
            // skipped, so no link is stored for it.
            if (StringUtils.isEmpty(bundleBaseSettingRespDto.getGroupId()) ||
                StringUtils.isEmpty(bundleBaseSettingRespDto.getArtifactId()) ||
                StringUtils.isEmpty(bundleBaseSettingRespDto.getVersion())) {
                logger.info("当前功能包基本信息[groupId:{}, artifactId:{}, version:{}]缺失，跳过存储应用和功能包的关系！",
                        bundleBaseSettingRespDto.getGroupId(), bundleBaseSettingRespDto.getArtifactId(), bundleBaseSettingRespDto.getVersion());
                continue;
            }

            AppBundleReqDto appBundleReqDto = new AppBundleReqDto();
            appBundleReqDto.setCode(mqMsg.getServiceId());
            appBundleReqDto.setVersion(mqMsg.getApplicationVersion());
            appBundleReqDto.setBundleVersion(bundleBaseSettingRespDto.getVersion());

            String artifactId = bundleBaseSettingRespDto.getArtifactId();
            // Example: groupId com.x and artifactId bundle-order give the bundle code com.x_order.
            // An artifactId such as bundlex passes the prefix check but contains no "bundle-", so
            // it stays as is.
            if (bundleBaseSettingRespDto.getArtifactId().startsWith("bundle")) {
                artifactId = bundleBaseSettingRespDto.getArtifactId().replaceFirst("bundle-", "");
            }
            // The bundle code joins the groupId and the trimmed artifactId with an underscore.
            appBundleReqDto.setBundleCode(bundleBaseSettingRespDto.getGroupId() + "_" + artifactId);

            appBundleReqDtoList.add(appBundleReqDto);
        }

        return appBundleReqDtoList;
    }
}
